/*
 * Click listener that dismisses the Snackbar held in a Ref.ObjectRef. The reference is read at
 * click time, so it may be filled after this listener is created.
 */
package com.valrolin.lingotubf

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref

class SnackbarDismissListener(private val snackbarRef: Ref.ObjectRef<Snackbar>) : View.OnClickListener {
    override fun onClick(v: View) {
        snackbarRef.element.dismiss()
    }
}
