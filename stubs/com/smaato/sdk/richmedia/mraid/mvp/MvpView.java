// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.mraid.mvp;

/** A view that a presenter attaches to. */
public interface MvpView {}
