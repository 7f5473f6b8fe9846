// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.utils;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;

/** VAST time values: "HH:MM:SS(.mmm)" in milliseconds, and offsets that may be a share of the duration. */
public final class VastUtils {
    private VastUtils() {}

    public static long parseDuration(String value, Logger logger) {
        if (value == null) return 0;
        try {
            double seconds = 0;
            for (String part : value.trim().split(":")) seconds = seconds * 60 + Double.parseDouble(part);
            return Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            logger.error(LogDomain.VAST, "Cannot parse the time value %s", value);
            return 0;
        }
    }

    public static long parseOffset(String value, long duration, Logger logger) {
        if (value == null) return 0;
        String v = value.trim();
        if (!v.endsWith("%")) return parseDuration(v, logger);
        try {
            return Math.round(duration * Double.parseDouble(v.substring(0, v.length() - 1)) / 100);
        } catch (NumberFormatException e) {
            logger.error(LogDomain.VAST, "Cannot parse the offset %s", value);
            return 0;
        }
    }
}
