// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.fi;

import com.smaato.sdk.core.util.fi.Consumer;

/** Takes a result when it is ready. */
public interface Callback<T> extends Consumer<T> {}
