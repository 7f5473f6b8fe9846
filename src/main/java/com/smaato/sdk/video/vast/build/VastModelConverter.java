package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.VastAdInfo;

public class VastModelConverter {
    /**
     * Converts {@link Companion} to {@link VastAdInfo}, using {@link AdSystem#UNKNOWN} when no ad system is set.
     */
    public static VastAdInfo convert(final Companion wrapper) {
        // A null wrapper throws NullPointerException here. Title, description, sequence and id are
        // passed on even when null.
        AdSystem adSystem = wrapper.adSystem;
        final String description = wrapper.description;
        final String title = wrapper.title;
        final Integer sequence = wrapper.sequence;
        final String id = wrapper.id;
        if (adSystem == null) {
            adSystem = AdSystem.UNKNOWN;
        }
        // VastAdInfo takes the title before the description.
        return new VastAdInfo(adSystem, title, description, sequence, id);
    }
}
