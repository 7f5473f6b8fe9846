/*
 * A function object that builds and shows the language dialog each time it is invoked, giving both
 * listeners itself so they can reach items and activity.
 */
package com.valrolin.lingotubf

import androidx.appcompat.app.AlertDialog

/** The "other languages" list: picking one selects it as the target language. */
class LanguageChoices(@JvmField val items: Array<String>, @JvmField val activity: WelcomeActivity) : () -> AlertDialog {
    override fun invoke(): AlertDialog {
        return AlertDialog.Builder(activity)
            .setTitle(R.string.languages)
            .setItems(items, LanguageSelectListener(this))
            .setOnCancelListener(LanguageCancelListener(this))
            .show()
    }
}
