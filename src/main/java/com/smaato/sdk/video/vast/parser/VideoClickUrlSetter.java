/*
 * Typed callback that writes parsed URL text into a VideoClick builder shared with its creator.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VideoClick;

/**
 * Parser callback that stores the parsed text as the wrapped builder's url. A null value clears
 * it.
 */
public final class VideoClickUrlSetter implements Consumer<String> {
    public final VideoClick.Builder builder;

    public VideoClickUrlSetter(VideoClick.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        // A repeated call replaces the earlier url rather than keeping the first.
        builder.url = value;
    }
}
