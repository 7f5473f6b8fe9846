/*
 * Dismiss listener that passes null to the fragment's setDicDialog whenever the dialog is
 * dismissed, for any cause of dismissal.
 */
package com.valrolin.lingotubf;

import android.content.DialogInterface;

public final class SettingsDismissListener  implements DialogInterface.OnDismissListener {
    public final SettingsFragment fragment;

    public SettingsDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDismiss(DialogInterface dialogInterface) {
        fragment.setDicDialog(null);
    }
}
