/*
 * Cancel listener for the language dialog that resets the target-language spinner to the
 * activity's current foreign language. The stored code becomes a display name through
 * AppConfig.codeToName, that name is looked up in the target adapter, and the spinner is set to
 * the position found.
 */
package com.valrolin.lingotubf;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class LanguageCancelListener implements DialogInterface.OnCancelListener {
    public final LanguageChoices owner;

    public LanguageCancelListener(LanguageChoices owner) {
        this.owner = owner;
    }

    @Override public final void onCancel(DialogInterface dialogInterface) {
        String targetCode = owner.activity.getForeignLang();
        String targetLang = AppConfig.codeToName.get(targetCode);
        int target = owner.activity.getTargetAdapter().getPosition(targetLang);
        // getPosition returns -1 when the name is absent, which triggers the prefixed retry; if
        // both lookups miss, -1 is what reaches setSelection.
        if (target == -1) {
            // Entries may be listed with a "* " prefix
            target = owner.activity.getTargetAdapter().getPosition("* " + targetLang);
        }
        Spinner spinner = owner.activity.findViewById(R.id.spinnerTargetLang);
        spinner.setSelection(target);
    }
}
