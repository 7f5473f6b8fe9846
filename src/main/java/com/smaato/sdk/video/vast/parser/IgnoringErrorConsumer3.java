package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class IgnoringErrorConsumer3 implements Consumer {
    public static final IgnoringErrorConsumer3 INSTANCE = new IgnoringErrorConsumer3();

    private IgnoringErrorConsumer3() {
    }

    /**
     * The cast still throws ClassCastException if anything other than a ParseError arrives here.
     */
    @Override
    public final void accept(Object o) {
        // The error is discarded.
        ParseError error = (ParseError) o;
    }
}
