// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.widget;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.SdkUtils;

/** Moves an ad's content into a closable frame of the size the ad asks for. */
public class ResizeManager {
    public interface Listener {
        default void onResized() {}
        default void onResizeFailed(String reason) {}
    }

    public final Logger logger;
    public final View contentView;
    public final Rect maxSizeRect;
    public final ClosableContainerView resizeView;
    public Listener listener;

    public ResizeManager(Logger logger, View contentView, Rect maxSizeRect) {
        this.logger = logger;
        this.contentView = contentView;
        this.maxSizeRect = maxSizeRect;
        this.resizeView = new ClosableContainerView(contentView.getContext());
    }

    public static void release(ResizeManager manager) {
        SdkUtils.removeFromParent(manager.resizeView);
    }

    public static void notifyResizeFailed(String reason, Listener listener) {
        listener.onResizeFailed(reason);
    }

    public static void notifyResized(ResizeManager manager) {
        if (manager.listener != null) manager.listener.onResized();
    }
}
