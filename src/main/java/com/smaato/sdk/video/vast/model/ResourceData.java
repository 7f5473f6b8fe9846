/*
 * Groups an ad element's alternative resources, a static ResourceFile, an iFrame string and an
 * HTML string, any of which may be null.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.Nullable;

public final class ResourceData {

    @Nullable
    public final ResourceFile resource;
    @Nullable
    public final String htmlResource;
    @Nullable
    public final String iFrameResource;

    /**
     * Argument order is static file, iFrame, then HTML.
     */
    public ResourceData(@Nullable ResourceFile resource, @Nullable String iFrameResource, @Nullable String htmlResource) {
        this.resource = resource;
        this.iFrameResource = iFrameResource;
        this.htmlResource = htmlResource;
    }
}
