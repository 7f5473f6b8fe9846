/*
 * Consumer that receives a parsed DeliveryType and stores it in the extra field of the MediaFile
 * builder it was created with. This lets a parser set that field through a callback.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.DeliveryType;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class DeliveryTypeSetter implements Consumer<DeliveryType> {
    public final MediaFile.Builder builder;

    public DeliveryTypeSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(DeliveryType value) {
        builder.extra = value;
    }
}
