/*
 * Wraps the AdSystem of an ad, which VastModelConverter sets to AdSystem.UNKNOWN when the source
 * has none; adSystem is the only field.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VastAdInfo {

    @NonNull
    public final AdSystem adSystem;

    public VastAdInfo(@NonNull AdSystem adSystem,
                      @Nullable String title,
                      @Nullable String description,
                      @Nullable Integer sequence,
                      @Nullable String id) {
        this.adSystem = adSystem;
    }
}
