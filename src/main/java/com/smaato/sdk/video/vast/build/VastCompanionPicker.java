/*
 * Picks one companion from a companion list. It copies the list and orders the copy with
 * comparator c, which is built from the configuration settings. It then returns the first entry
 * that carries at least one item in its c, d or e list. Both arguments go through k0.e0 before any
 * of this happens.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.k0;
import com.smaato.sdk.video.vast.build.compare.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VastCompanionPicker {

    public static com.smaato.sdk.video.vast.model.q a(final com.smaato.sdk.video.vast.model.r companionAds,
                                                      final com.smaato.sdk.video.ad.i0 vastConfigurationSettings) {
        k0.e0(companionAds,
                "Parameter companionAds should not be null for VastCompanionPicker::pickCompanion");
        k0.e0(vastConfigurationSettings,
                "Parameter vastConfigurationSettings should not be null for VastCompanionPicker::pickCompanion");

        // Sorting a copy leaves the order of companionAds.a untouched.
        final List<com.smaato.sdk.video.vast.model.q> companions = new ArrayList<>(companionAds.a);
        // Collections.sort is stable, so companions that the comparator ranks equal keep their
        // relative order. For example, two tied entries at positions 0 and 3 stay in that order
        // after sorting.
        Collections.sort(companions, new c(vastConfigurationSettings));

        // Returns the first companion in comparator order that has a non-empty c, d or e list. An
        // empty input, or one where every list is empty, gives null.
        for (com.smaato.sdk.video.vast.model.q companion : companions) {
            if (!companion.c.isEmpty() ||
                    !companion.d.isEmpty() ||
                    !companion.e.isEmpty()) {
                return companion;
            }
        }

        return null;
    }
}
