/*
 * Holds the IconScenarioPicker passed to its constructor in a public final field, after checking
 * it with CoreUtils.requireNonNull; the class declares nothing else.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.CoreUtils;

public class MediaFileScenarioMapper {

    @NonNull
    public final IconScenarioPicker iconScenarioPicker;

    public MediaFileScenarioMapper(@NonNull IconScenarioPicker iconScenarioPicker) {
        CoreUtils.requireNonNull(
                iconScenarioPicker,
                "Parameter vastIconScenarioPicker should not be null for VastMediaFileScenarioMapper::new"
        );
        this.iconScenarioPicker = iconScenarioPicker;
    }
}
