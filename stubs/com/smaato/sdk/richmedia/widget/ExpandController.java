// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** The full-screen dialog of an expanded ad. */
public class ExpandController {
    public interface Listener {}

    public Dialog dialog;

    public static void dismiss(ExpandController controller, Dialog dialog) {
        dialog.dismiss();
        controller.dialog = null;
    }

    public static void handleCloseClick(ExpandController controller, Listener listener, ClosableContainerView container) {
        if (controller.dialog != null) dismiss(controller, controller.dialog);
    }

    public static void handleShow(Listener listener, ClosableContainerView container, DialogInterface dialog) {}

    /** Back closes the expanded ad. */
    public static boolean handleKey(ExpandController controller, Listener listener, ClosableContainerView container,
                                    DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            handleCloseClick(controller, listener, container);
            return true;
        }
        return false;
    }
}
