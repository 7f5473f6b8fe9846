/*
 * Callback that writes each received string into the category code of a shared Extension builder,
 * which the caller reads after parsing.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Extension;

public final class CategoryCodeSetter implements Consumer<String> {
    public final Extension.Builder builder;

    public CategoryCodeSetter(Extension.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.categoryCode = str;
    }
}
