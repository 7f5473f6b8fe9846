/*
 * Delivery mode of a media file, either progressive or streaming, as passed to DeliveryTypeSetter.
 */
package com.smaato.sdk.video.vast.model;

public enum DeliveryType {

    PROGRESSIVE,
    STREAMING;
}
