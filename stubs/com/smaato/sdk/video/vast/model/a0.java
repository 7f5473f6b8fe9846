// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** A scenario creative (shrunk name). */
public class a0 {
}
