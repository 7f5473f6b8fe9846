/*
 * Keeps a multi-choice dialog's checked states in the caller's list. The list passed as checked is
 * stored by reference, so each toggle is visible to whoever holds that same list.
 */
package com.valrolin.lingotubf;

import android.content.DialogInterface;

import com.valrolin.data.DownloadRecord;

import java.util.ArrayList;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ArrayList checkedItems;
    public final PlayerActivity activity;

    public MultiChoiceListener(PlayerActivity activity, ArrayList labels, ArrayList checked, DownloadRecord record, ArrayList selection) {
        this.checkedItems = checked;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i, boolean b) {
        // set only replaces an existing slot, so the list must already have one entry per dialog
        // item; an index at or past its size throws IndexOutOfBoundsException.
        this.checkedItems.set(i, b);
    }
}
