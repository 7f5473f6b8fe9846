/*
 * Holds a one-entry array containing android.R.attr.state_checked. final fixes only the reference,
 * so the element stays writable.
 */
package com.valrolin.ui;

public final class CheckedStateAttrs {
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
}
