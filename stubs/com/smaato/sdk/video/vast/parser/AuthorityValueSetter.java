// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;

/** Sets a tracking entry's offset. */
public final class AuthorityValueSetter implements Consumer<String> {
    public final Creative.CreativeBuilder builder;

    public AuthorityValueSetter(Creative.CreativeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(String offset) {
        builder.offset = offset;
    }
}
