/*
 * Converts text into a float height on a NonLinearCreative.Builder, through the raw Consumer
 * interface.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

public final class NonLinearCreativeHeightTextSetter implements Consumer {
    public final NonLinearCreative.Builder builder;

    /**
     * Float.valueOf ignores surrounding whitespace, so " 12.5 " stores 12.5f. Non-numeric text
     * throws NumberFormatException.
     */
    @Override
    public final void accept(Object o) {
        // Height is held as a String here, unlike NonLinearCreativeWidthObjectSetter's Float width on this builder.
        this.builder.height = Float.valueOf((String) o);
    }

    public NonLinearCreativeHeightTextSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }
}
