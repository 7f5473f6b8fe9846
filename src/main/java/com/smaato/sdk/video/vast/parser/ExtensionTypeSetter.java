/*
 * Writes a parsed type into the Extension.Builder given at construction, through the raw Consumer
 * interface. A non-String argument throws ClassCastException, and null clears the type.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Extension;

public final class ExtensionTypeSetter implements Consumer {
    public final Extension.Builder builder;

    @Override
    public final void accept(Object o) {
        // The extension type is kept as raw text, with no check against known types here.
        this.builder.type = (String) o;
    }

    public ExtensionTypeSetter(Extension.Builder builder) {
        this.builder = builder;
    }
}
