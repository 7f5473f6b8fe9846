/*
 * Orders Sized items by how close their width and height are to a ScreenSize, and compare
 * delegates to compareSizes. Closeness is the sum of the absolute width and height differences,
 * and a lower sum sorts first. A null item sorts after a non-null one, and two nulls compare
 * equal.
 */
package com.smaato.sdk.video.vast.build.compare;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.ad.ScreenSize;
import com.smaato.sdk.video.vast.model.Sized;

import java.util.Comparator;

/**
 * Compares sizes of media files based on the difference between target screen size.
 */
public final class SizeComparator<T extends Sized> implements Comparator<T> {

    @NonNull
    public final ScreenSize screenSize;

    public SizeComparator(@NonNull ScreenSize screenSize) {
        this.screenSize = screenSize;
    }

    @Override
    public final int compare(final T media1, final T media2) {
        return compareSizes(media1, media2);
    }

    public final int compareSizes(T media1, T media2) {
        if (media1 == null && media2 != null) {
            return 1;
        }
        if (media2 == null && media1 != null) {
            return -1;
        }
        // Only reached with media2 null when media1 is also null, because the checks above handle
        // the mixed cases.
        if (media2 == null) {
            return 0;
        }

        float width1diff;
        float height1diff;
        float width2diff;
        float height2diff;

        // A missing width or height counts as 0, so that side scores the screen's full dimension
        // as its difference.
        float width1 = media1.getWidth() == null ? 0 : media1.getWidth();
        float height1 = media1.getHeight() == null ? 0 : media1.getHeight();
        float width2 = media2.getWidth() == null ? 0 : media2.getWidth();
        float height2 = media2.getHeight() == null ? 0 : media2.getHeight();

        width1diff = Math.abs(screenSize.width - width1);
        height1diff = Math.abs(screenSize.height - height1);
        width2diff = Math.abs(screenSize.width - width2);
        height2diff = Math.abs(screenSize.height - height2);

        // Example: against a 360x600 screen, 320x480 scores 40+120=160 and 400x600 scores 40+0=40,
        // so compare(320x480, 400x600) is positive and the second item sorts first.
        return Float.compare(width1diff + height1diff, width2diff + height2diff);
    }
}
