/*
 * Untyped callback that writes a parsed URL string into a ResourceFile builder's url field.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.ResourceFile;

public final class ResourceFileUrlSetter implements Consumer {
    /**
     * Fixed at construction, so one setter always fills one builder.
     */
    public final ResourceFile.Builder builder;

    @Override
    public final void accept(Object o) {
        // Fills builder.uri, which StaticResourceParser requires to be non-null before it builds
        // the ResourceFile.
        this.builder.url = (String) o;
    }

    public ResourceFileUrlSetter(ResourceFile.Builder builder) {
        this.builder = builder;
    }
}
