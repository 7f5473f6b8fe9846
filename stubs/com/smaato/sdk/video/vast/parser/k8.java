// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

/** The VAST parser (shrunk name). */
public class k8 {
}
