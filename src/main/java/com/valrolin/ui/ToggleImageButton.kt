/*
 * An ImageButton that keeps a checked flag, read from the android:checked XML attribute, flipped
 * on every click and settable from code. While the flag is set, it adds
 * CheckedStateAttrs.CHECKED_STATE_SET to its drawable state.
 */
package com.valrolin.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

class ToggleImageButton(context: Context, attrs: AttributeSet) : ImageButton(context, attrs) {
    private var checked = false

    init {
        checked = attrs.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "checked", false)
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra space is reserved first because mergeDrawableStates writes into the array's spare
        // slots.
        val drawableState = super.onCreateDrawableState(extraSpace + CheckedStateAttrs.CHECKED_STATE_SET.size)
        if (checked) {
            mergeDrawableStates(drawableState, CheckedStateAttrs.CHECKED_STATE_SET)
        }
        return drawableState
    }

    public override fun performClick(): Boolean {
        checked = !checked
        return super.performClick()
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }
}
