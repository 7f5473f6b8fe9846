// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.ad.tracker;

/** Runs once the close button has been visible long enough. */
public interface HomeLoadFinishRunnable extends Runnable {}
