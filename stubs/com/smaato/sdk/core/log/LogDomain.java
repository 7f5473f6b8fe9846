// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.log;

public enum LogDomain { CORE, RICH_MEDIA, MRAID, VAST, WIDGET }
