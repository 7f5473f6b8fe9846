package com.valrolin.lingotubf;

import android.content.DialogInterface;

/**
 * A stateless click listener that does nothing. The button press only gets the dialog's own
 * default handling.
 */
public final class NoOpDialogClickListenerY implements DialogInterface.OnClickListener {
    /**
     * There is no state, so one shared instance serves every dialog.
     */
    public static final NoOpDialogClickListenerY INSTANCE = new NoOpDialogClickListenerY();

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
