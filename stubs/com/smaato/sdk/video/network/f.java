// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.network;

/** The network client (shrunk name). */
public class f {
}
