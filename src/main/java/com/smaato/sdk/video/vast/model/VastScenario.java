/*
 * Bundles the data for presenting one ad: its ad info, a list of Creative resources, click data
 * and an optional icon scenario.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class VastScenario {

    @NonNull
    public final VastAdInfo info;
    @NonNull
    public final List<Creative> resources;
    @NonNull
    public final VastClicks clicks;
    @Nullable
    public final IconScenario iconScenario;

    /**
     * Argument order puts resources before info; iconScenario may be null, as when
     * IconScenarioPicker finds no usable ad.
     */
    public VastScenario(
            @NonNull List<Creative> resources,
            @NonNull VastAdInfo info,
            @NonNull MediaFile mediaFile,
            long duration,
            long skipOffsetResolved,
            @NonNull AdParameters adParameters,
            @NonNull VastClicks clicks,
            @Nullable IconScenario iconScenario
    ) {
        this.info = info;
        this.resources = resources;
        this.clicks = clicks;
        this.iconScenario = iconScenario;
    }
}
