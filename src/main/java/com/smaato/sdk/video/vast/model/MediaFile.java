/*
 * Describes one media file of a VAST ad: its URI, MIME type, size, codec, bitrate range, scaling
 * flags, delivery, API framework, id, text and a DeliveryType value. Through width and height it
 * implements Sized, so SizeComparator and MediaFileComparator can rank files against a screen, and
 * BitrateComparator reads bitrate. Instances come either from the constructor, which stores every
 * argument as given, or from Builder, whose build rejects a URI that URLUtil.isValidUrl does not
 * accept.
 */
package com.smaato.sdk.video.vast.model;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.exceptions.VastException;

public final class MediaFile implements Sized {

    public final String uri;
    public final String mimeType;
    public final Float width;
    public final Float height;
    public final String codec;
    /**
     * A null bitrate is treated as 0 by BitrateComparator.
     */
    public final Integer bitrate;
    public final Integer minBitrate;
    public final Integer maxBitrate;
    public final Boolean scalable;
    public final Boolean maintainAspectRatio;
    public final String delivery;
    public final String apiFramework;
    public final Integer id;
    public final String text;
    public final DeliveryType extra;

    /**
     * Parameter order differs from field order: delivery comes right after height and before
     * codec, so positional calls must follow this signature.
     */
    public MediaFile(String uri,
                     String mimeType,
                     Float width,
                     Float height,
                     String delivery,
                     String codec,
                     Integer bitrate,
                     Integer minBitrate,
                     Integer maxBitrate,
                     Boolean scalable,
                     Boolean maintainAspectRatio,
                     String apiFramework,
                     Integer id,
                     String text,
                     DeliveryType extra) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.delivery = delivery;
        this.codec = codec;
        this.uri = uri;
        this.bitrate = bitrate;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.scalable = scalable;
        this.maintainAspectRatio = maintainAspectRatio;
        this.apiFramework = apiFramework;
        this.id = id;
        this.text = text;
        this.extra = extra;
    }

    /**
     * May return null, and SizeComparator scores a null width as 0.
     */
    @Override
    public Float getWidth() {
        return width;
    }

    @Override
    public Float getHeight() {
        return height;
    }

    public static final class Builder {

        @Nullable
        public String uri;
        @Nullable
        public String mimeType;
        @Nullable
        public Float width;
        @Nullable
        public Float height;
        @Nullable
        public String delivery;
        @Nullable
        public String codec;
        @Nullable
        public Integer bitrate;
        @Nullable
        public Integer minBitrate;
        @Nullable
        public Integer maxBitrate;
        @Nullable
        public Boolean scalable;
        @Nullable
        public Boolean maintainAspectRatio;
        @Nullable
        public String apiFramework;
        @Nullable
        public Integer id;
        @Nullable
        public String text;
        @Nullable
        public DeliveryType extra;

        @NonNull
        public MediaFile build() throws VastException {
            // URLUtil.isValidUrl returns false for a null uri, so a Builder with no uri set fails
            // here, while every other field may stay null. The message says "missing" for both a
            // null and an unaccepted value.
            if (!URLUtil.isValidUrl(uri)) {
                throw new VastException("Cannot build MediaFile: uri is missing");
            }

            return new MediaFile(uri, mimeType, width, height, delivery, codec, bitrate,
                    minBitrate, maxBitrate, scalable, maintainAspectRatio,
                    apiFramework, id, text, extra);
        }
    }
}
