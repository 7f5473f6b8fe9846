package com.valrolin.lingotubf;

import android.content.DialogInterface;

/**
 * A stateless click listener that does nothing. The button press only gets the dialog's own
 * default handling.
 */
public final class NoOpDialogClickListenerL implements DialogInterface.OnClickListener {
    /**
     * There is no state, so one shared instance serves every dialog.
     */
    public static final NoOpDialogClickListenerL INSTANCE = new NoOpDialogClickListenerL();

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
