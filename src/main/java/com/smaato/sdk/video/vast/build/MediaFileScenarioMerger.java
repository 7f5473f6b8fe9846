/*
 * Takes a VideoClicksMerger in its constructor and checks it with CoreUtils.requireNonNull; the
 * class declares no fields or other methods.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.CoreUtils;

public class MediaFileScenarioMerger {

    public MediaFileScenarioMerger(@NonNull VideoClicksMerger videoClicksMerger) {
        CoreUtils.requireNonNull(
                videoClicksMerger,
                "Parameter videoClicksMerger should not be null for VastMediaFileScenarioMerger::new"
        );
    }
}
