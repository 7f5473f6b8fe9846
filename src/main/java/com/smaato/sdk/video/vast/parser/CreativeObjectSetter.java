/*
 * Callback that stores each received creative object on a shared Creative builder, so a parser can
 * fill that field through a generic Consumer.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.CreativeObject;

public final class CreativeObjectSetter implements Consumer<CreativeObject> {
    public final Creative.CreativeBuilder builder;

    public CreativeObjectSetter(Creative.CreativeBuilder creativeBuilder) {
        this.builder = creativeBuilder;
    }

    @Override
    public final void accept(CreativeObject creativeObject) {
        this.builder.creativeObject = creativeObject;
    }
}
