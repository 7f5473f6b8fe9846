// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.fi;

/** Takes a result when it is ready (shrunk name). */
public interface b {
    void a(Object result);
}
