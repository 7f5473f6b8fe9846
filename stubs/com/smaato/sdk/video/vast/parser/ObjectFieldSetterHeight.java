// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.ResourceFile;

/** Sets a static resource's type. */
public final class ObjectFieldSetterHeight implements Consumer<ResourceFile.ResourceType> {
    public final ResourceFile.Builder builder;

    public ObjectFieldSetterHeight(ResourceFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(ResourceFile.ResourceType type) {
        builder.type = type;
    }
}
