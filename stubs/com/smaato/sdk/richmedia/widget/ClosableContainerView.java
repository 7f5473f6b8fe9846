// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/** A frame with the content and a close button in its top right corner. */
public class ClosableContainerView extends FrameLayout {
    public final FrameLayout contentContainer;
    public final Button closeButton;
    public Runnable onCloseListener;

    public ClosableContainerView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeButton = new Button(context);
        closeButton.setText("X");
        closeButton.setOnClickListener(v -> {
            if (onCloseListener != null) onCloseListener.run();
        });
        addView(closeButton, new LayoutParams(96, 96, Gravity.TOP | Gravity.END));
    }
}
