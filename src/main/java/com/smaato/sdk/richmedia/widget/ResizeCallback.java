/*
 * Ties a resize manager back to the rich media view; it overrides no listener methods itself.
 */
package com.smaato.sdk.richmedia.widget;

public final class ResizeCallback implements ResizeManager.Listener {

    public RichMediaView richMedia;

    public ResizeCallback(RichMediaView richMedia) {
        this.richMedia = richMedia;
    }

}
