/*
 * Picks an icon scenario from a list of non-linear ads by walking the ads in order and building an
 * IconScenario from the first one that succeeds. Ads with no static, iFrame or HTML resource are
 * skipped without logging. For each other ad, the first entry of each resource list goes into a
 * ResourceData, duration and then offset are parsed, and the ad's position, tracking and
 * descriptive values are passed to the IconScenario constructor. A VastException during a build is
 * logged and the loop moves on. The constructor checks its VastIconConfig but keeps no state, so
 * the result depends only on the arguments of pickIconScenario.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.ad.ScreenSize;
import com.smaato.sdk.video.vast.exceptions.VastException;
import com.smaato.sdk.video.vast.model.IconScenario;
import com.smaato.sdk.video.vast.model.NonLinearAd;
import com.smaato.sdk.video.vast.model.ResourceData;
import com.smaato.sdk.video.vast.model.ResourceFile;
import com.smaato.sdk.video.vast.utils.VastUtils;

import java.util.List;

public class IconScenarioPicker {

    public IconScenarioPicker(@NonNull VastIconConfig vastIconConfig) {
        CoreUtils.requireNonNull(vastIconConfig, null);
    }

    @Nullable
    public final IconScenario pickIconScenario(@NonNull Logger logger,
                                               @NonNull List<NonLinearAd> nonLinearAds) {
        CoreUtils.requireNonNull(logger, null);
        CoreUtils.requireNonNull(nonLinearAds, null);

        // An empty list returns null at once, without touching the logger.
        if (nonLinearAds.isEmpty()) {
            return null;
        }

        IconScenario result = null;
        // Stops at the first ad that yields a scenario, so later ads are never examined. Example:
        // for ads [A with no resources, B whose parsing throws, C valid], A is skipped, B is
        // logged and C is returned.
        for (NonLinearAd nonLinearAd : nonLinearAds) {
            if (nonLinearAd.staticResources.isEmpty()
                    && nonLinearAd.iFrameResources.isEmpty()
                    && nonLinearAd.htmlResources.isEmpty()) {
                continue;
            }
            CoreUtils.requireNonNull(logger, null);
            try {
                // Only index 0 of each list is used, and all three picked values go into the same
                // ResourceData.
                final ResourceFile resourceFile = nonLinearAd.staticResources.isEmpty() ? null : nonLinearAd.staticResources.get(0);
                final String htmlResource = nonLinearAd.htmlResources.isEmpty() ? null : nonLinearAd.htmlResources.get(0);
                final String iFrameResource = nonLinearAd.iFrameResources.isEmpty() ? null : nonLinearAd.iFrameResources.get(0);

                if (resourceFile == null && iFrameResource == null && htmlResource == null) {
                    throw new VastException("Cannot build VastScenarioResourceData: staticResources, iFrameResources and htmlResources are missing");
                }
                final ResourceData resourceData = new ResourceData(resourceFile, iFrameResource, htmlResource);

                // Duration is parsed first because parseOffset takes the parsed duration as an
                // input.
                final long duration = VastUtils.parseDuration(nonLinearAd.duration, logger);
                final long offset = VastUtils.parseOffset(nonLinearAd.offset, duration, logger);

                ScreenSize.checkNotNull(resourceData, "Cannot build VastIconScenario: resourceData is missing");
                result = new IconScenario(
                        resourceData,
                        ScreenSize.toImmutableList(nonLinearAd.trackingUrls),
                        nonLinearAd.xPosition,
                        nonLinearAd.yPosition,
                        nonLinearAd.apiFramework,
                        nonLinearAd.program,
                        nonLinearAd.altText,
                        offset,
                        duration,
                        nonLinearAd.ratio,
                        nonLinearAd.tracking,
                        nonLinearAd.type
                );
            } catch (VastException e) {
                logger.error(LogDomain.VAST, e, "Cannot build VastIconScenario");
                // Keeps result null after a failed build so the break below does not fire and the
                // next ad is tried.
                result = null;
            }
            if (result != null) {
                break;
            }
        }

        // Null when every ad was skipped or failed to build.
        return result;
    }
}
