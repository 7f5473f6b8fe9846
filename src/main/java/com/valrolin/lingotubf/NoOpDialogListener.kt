package com.valrolin.lingotubf

import android.content.DialogInterface

/**
 * Ignores the click, whichever dialog or button index it came from.
 */
object NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
    }
}
