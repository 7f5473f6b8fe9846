// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.mraid;

import com.smaato.sdk.core.appbgdetection.BackgroundChecker;
import com.smaato.sdk.core.appbgdetection.BackgroundDetector;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Utils;
import com.smaato.sdk.richmedia.framework.OrientationTracker;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidDataProvider;

/** The MRAID bridge between the ad's page and the SDK. */
public class MraidBridge {
    public final MraidDataProvider dataProvider;

    public MraidBridge(Utils utils, BackgroundChecker backgroundChecker, OrientationTracker orientationTracker,
                       BackgroundDetector backgroundDetector, Logger logger, DataCollector dataCollector,
                       MraidDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
