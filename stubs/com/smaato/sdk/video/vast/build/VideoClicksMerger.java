// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.build;

/** Merges the video clicks of a wrapper chain. */
public class VideoClicksMerger {
}
