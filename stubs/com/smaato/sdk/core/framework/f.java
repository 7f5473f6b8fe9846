// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.core.framework;

/** The SDK framework handle (shrunk name). */
public class f {
}
