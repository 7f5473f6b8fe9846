package com.valrolin.lingotubf

import android.widget.CompoundButton

/**
 * Inverted: checking the box turns showTranslatedWarning off, unchecking turns it on.
 */
object CheckedSettingListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppConfig.showTranslatedWarning = !isChecked
    }
}
