/*
 * Stateless error sink for parse calls whose errors should be dropped. The private constructor
 * keeps INSTANCE the only object.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class IgnoringErrorConsumer implements Consumer<ParseError> {

    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

    private IgnoringErrorConsumer() {
    }

    @Override
    public final void accept(ParseError error) {
        // The error is ignored.
    }
}
