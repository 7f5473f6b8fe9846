// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** What a tracking entry is about: its event. */
public interface CreativeObject {}
