// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.smaato.sdk.core.util.fi.Consumer;

/** View and null helpers. */
public final class SdkUtils {
    private SdkUtils() {}

    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static <T> void doIfNotNull(T value, Consumer<T> action) {
        if (value != null) action.accept(value);
    }

    public static View getRootView(View view) {
        View root = view.getRootView();
        View content = root == null ? null : root.findViewById(android.R.id.content);
        return content != null ? content : root;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
