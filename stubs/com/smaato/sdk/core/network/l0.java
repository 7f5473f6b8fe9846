// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.core.network;

/** Network errors (shrunk name). */
public class l0 {
    public enum a { GENERIC, NO_CONNECTION, TIMEOUT, CANCELLED, BAD_RESPONSE, IO_ERROR }
}
