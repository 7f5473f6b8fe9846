// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.build;

/** Maps scenario creative data (shrunk name). */
public class x {
}
