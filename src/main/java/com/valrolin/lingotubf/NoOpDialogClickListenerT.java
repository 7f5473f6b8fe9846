package com.valrolin.lingotubf;

import android.content.DialogInterface;

public final class NoOpDialogClickListenerT implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListenerT INSTANCE = new NoOpDialogClickListenerT();

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
