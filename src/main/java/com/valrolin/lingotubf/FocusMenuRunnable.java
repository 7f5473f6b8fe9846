/*
 * Runnable that moves input focus to the option menu layout, found through the activity's
 * findCachedViewById, each time it runs.
 */
package com.valrolin.lingotubf;

import android.widget.LinearLayout;

public final class FocusMenuRunnable implements Runnable {
    public final PlayerActivity activity;

    public FocusMenuRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        LinearLayout optionMenu = (LinearLayout) activity.findCachedViewById(R.id.optionmenu);
        optionMenu.requestFocus();
    }
}
