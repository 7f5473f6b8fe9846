// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.api;

/** The server's answer to an ad request. */
public interface ApiAdResponse {}
