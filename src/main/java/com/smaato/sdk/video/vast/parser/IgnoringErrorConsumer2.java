package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Stateless sink that drops every ParseError. The private constructor leaves INSTANCE as the only
 * instance.
 */
public final class IgnoringErrorConsumer2 implements Consumer<ParseError> {

    public static final IgnoringErrorConsumer2 INSTANCE = new IgnoringErrorConsumer2();

    private IgnoringErrorConsumer2() {
    }

    @Override
    public final void accept(ParseError error) {
        // The error is ignored.
    }
}
