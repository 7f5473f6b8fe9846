/*
 * Typed callback through which parsing fills the type of a ResourceFile under construction.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.ResourceFile;

/**
 * Parser callback that stores the parsed resource type as the wrapped builder's type. Every call
 * overwrites the previous value.
 */
public final class ResourceFileTypeSetter implements Consumer<ResourceFile.ResourceType> {
    public final ResourceFile.Builder builder;

    /**
     * Keeps the builder by reference, so writes reach the caller's instance.
     */
    public ResourceFileTypeSetter(ResourceFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(ResourceFile.ResourceType value) {
        // Null is stored as given, clearing any type set earlier.
        builder.type = value;
    }
}
