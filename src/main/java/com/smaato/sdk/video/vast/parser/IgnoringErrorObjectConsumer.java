/*
 * Shared no-op handler for parse errors whose accept only casts its argument. The private
 * constructor makes INSTANCE the one instance this class creates.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class IgnoringErrorObjectConsumer implements Consumer {
    public static final IgnoringErrorObjectConsumer INSTANCE = new IgnoringErrorObjectConsumer();

    private IgnoringErrorObjectConsumer() {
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
