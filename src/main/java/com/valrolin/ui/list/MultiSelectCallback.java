/*
 * Callback for an action mode with multiple selection. getMenuResId supplies the menu,
 * onItemCheckedStateChanged reports each toggle along with the running checked count, and
 * onActionItemClicked receives the chosen menu item with a list of Integers.
 */
package com.valrolin.ui.list;

import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import java.util.List;

public interface MultiSelectCallback {
    public abstract int getMenuResId();

    public abstract void onItemCheckedStateChanged(ActionMode actionMode, int position, boolean checked, int checkedCount);

    public abstract boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem, List<Integer> itemList);
}
