package com.valrolin.lingotubf

import android.widget.CompoundButton

/**
 * Inverted: checking the box turns wifiOnly off, unchecking turns it on.
 */
object CheckedSettingListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppConfig.wifiOnly = !isChecked
    }
}
