package com.smaato.sdk.video.vast.build.compare;

import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.Comparator;

/**
 * Compares bitrates of two media files.
 * Can be configured to work in 2 modes:
 * plain mode compares the bitrates directly,
 * closest to target mode compares the differences between video bitrate and {@code targetBitrate}.
 * <p>
 * A null media file is ordered after a non-null one.
 */
public final class BitrateComparator implements Comparator<MediaFile> {

    public final int targetBitrate;
    public final boolean closestToTarget;

    public BitrateComparator(int targetBitrate, boolean closestToTarget) {
        this.targetBitrate = targetBitrate;
        this.closestToTarget = closestToTarget;
    }

    @Override
    public final int compare(MediaFile mediaFile1, MediaFile mediaFile2) {
        return compareBitrate(mediaFile1, mediaFile2);
    }

    public final int compareBitrate(MediaFile mediaFile1, MediaFile mediaFile2) {
        // True when exactly one side is null, and the null side sorts last.
        if ((mediaFile1 == null) ^ (mediaFile2 == null)) {
            return mediaFile1 == null ? 1 : -1;
        }
        if (mediaFile1 == null) {
            return 0;
        }

        // A missing bitrate counts as 0, so in plain mode it sorts first.
        float bitrate1 = mediaFile1.bitrate != null ? mediaFile1.bitrate.intValue() : 0;
        float bitrate2 = mediaFile2.bitrate != null ? mediaFile2.bitrate.intValue() : 0;

        // With a target of 1000, bitrates 800 and 1300 give distances of 200 and 300, so the 800
        // file sorts first.
        return closestToTarget ?
                Float.compare(Math.abs(targetBitrate - bitrate1), Math.abs(targetBitrate - bitrate2)) :
                Float.compare(bitrate1, bitrate2);
    }
}
