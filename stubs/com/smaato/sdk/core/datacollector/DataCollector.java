// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.datacollector;

/** Device and app data for ad requests. */
public class DataCollector {}
