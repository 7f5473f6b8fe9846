// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.build;

/** Icon settings. */
public class VastIconConfig {
}
