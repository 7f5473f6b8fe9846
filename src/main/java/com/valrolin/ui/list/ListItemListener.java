/*
 * Callback for item clicks and long clicks by position; only onItemLongClick returns a boolean
 * result.
 */
package com.valrolin.ui.list;

import android.view.View;

public interface ListItemListener {
    public void onItemClick(View view, int position);
    public boolean onItemLongClick(View view, int position);
}
