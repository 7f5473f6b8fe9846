// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

public enum CreativeType { VIDEO, AUDIO, IMAGE }
