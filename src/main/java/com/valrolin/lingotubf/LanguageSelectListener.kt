/*
 * Dialog click handler that finds the chosen language in the target-language adapter, selects it
 * in the spinner and passes it to selectLanguage.
 */
package com.valrolin.lingotubf

import android.content.DialogInterface
import android.widget.Spinner

class LanguageSelectListener(private val languageChoices: LanguageChoices) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, choice: Int) {
        var lang = languageChoices.items[choice]
        val activity = languageChoices.activity
        var langIndex = activity.targetAdapter.getPosition(lang)
        // If the plain label is missing, the "* "-prefixed form is tried instead.
        if (langIndex == -1) {
            lang = "* $lang"
            langIndex = activity.targetAdapter.getPosition(lang)
        }
        // If it is still missing, the label is inserted before the last item, e.g. count 5 inserts
        // at 4, which becomes its index.
        if (langIndex == -1) {
            langIndex = activity.targetAdapter.count - 1
            activity.targetAdapter.insert(lang, langIndex)
        }
        activity.findViewById<Spinner>(R.id.spinnerTargetLang).setSelection(langIndex)
        activity.selectLanguage(lang)
    }
}
