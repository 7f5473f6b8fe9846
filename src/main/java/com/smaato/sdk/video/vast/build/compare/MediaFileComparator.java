package com.smaato.sdk.video.vast.build.compare;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.Comparator;

/**
 * Compares 2 media files.
 * Uses {@link BitrateComparator} and {@link SizeComparator} under the hood.
 * Compares by size first, than by bitrate.
 * <p>
 * Difference between {@link SizeComparator} and this comparator is
 * that {@link SizeComparator} not considers bitrate during comparison.
 */
public final class MediaFileComparator implements Comparator<MediaFile> {

    public final SizeComparator<MediaFile> sizeComparator;
    public final BitrateComparator bitrateComparator;

    public MediaFileComparator(SizeComparator<MediaFile> sizeComparator,
                               BitrateComparator bitrateComparator) {
        CoreUtils.requireNonNull(
                sizeComparator,
                "sizeComparator can not be null in MediaFileComparator"
        );
        this.sizeComparator = sizeComparator;
        CoreUtils.requireNonNull(
                bitrateComparator,
                "bitrateComparator cannot be null in MediaFileComparator"
        );
        this.bitrateComparator = bitrateComparator;
    }

    @Override
    public final int compare(MediaFile mediaFile1, MediaFile mediaFile2) {
        int comparedSizes = sizeComparator.compareSizes(mediaFile1, mediaFile2);
        // Bitrate only breaks ties, and any size difference wins regardless of bitrate. Two nulls
        // tie on both and return 0.
        if (comparedSizes == 0) {
            return bitrateComparator.compareBitrate(mediaFile1, mediaFile2);
        }
        return comparedSizes;
    }
}
