// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.appbgdetection;

import android.os.Handler;

import com.smaato.sdk.core.log.Logger;

public class BackgroundChecker {
    public final Logger logger;
    public final Handler handler;
    public final BackgroundDetector detector;

    public BackgroundChecker(Logger logger, Handler handler, BackgroundDetector detector) {
        this.logger = logger;
        this.handler = handler;
        this.detector = detector;
    }
}
