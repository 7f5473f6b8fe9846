/*
 * Names three screen size categories, each fixed to the width and height pair given in its
 * constant's declaration.
 */
package com.smaato.sdk.video.vast.build.compare;

/**
 * Enum that represents screen size categories
 */
public enum ScreenSizeCategory {

    LOW(360, 600),

    MEDIUM(576, 1100),

    HIGH(720, 2000);

    public final int width;
    public final int height;

    ScreenSizeCategory(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
