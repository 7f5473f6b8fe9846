/*
 * Shows a consent dialog whose agree and disagree buttons both dismiss it and call applyConsent
 * with the choice. applyConsent stores one of two fixed consent strings, then decodes it from
 * URL-safe Base64 into a string of '0'/'1' characters. From fixed bit positions it takes the
 * purpose bits and builds one vendor bit per vendor id, using either a plain bit field or a list
 * of ranges. Both results go to the default shared preferences before the callback gets the
 * result.
 */
package com.valrolin.cmp

import android.app.Activity
import android.preference.PreferenceManager
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.smaato.soma.cmpconsenttool.model.RangeEntry
import com.valrolin.cmp.ConsentManager.ConsentCallback

class ConsentDialog(
    private val activity: Activity,
    private val view: View,
    private val cancelable: Boolean,
    private val callback: ConsentCallback) : Runnable {

    override fun run() {
        val builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        builder.setTitle(R.string.gdpr_consent_title)
        builder.setView(view)
        builder.setCancelable(cancelable)
        val dialog = builder.create()
        // The supplied view must contain both button ids; if it does not, findViewById returns
        // null and the click-listener call throws.
        val agreeButton = view.findViewById<View>(R.id.gdpr_agree_button)
        agreeButton.setOnClickListener {
            dialog.dismiss()
            // Inside this lambda, this refers to the enclosing ConsentDialog, so applyConsent can
            // reach its activity and callback.
            applyConsent(this, true)
        }
        val disagreeButton = view.findViewById<View>(R.id.gdpr_disagree_button)
        disagreeButton.setOnClickListener {
            dialog.dismiss()
            applyConsent(this, false)
        }
        // A failed show() is recorded to Crashlytics and reported to the callback as not done.
        try {
            dialog.show()
        } catch(ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            callback.onResult(false, false)
        }
    }

    companion object {
        fun applyConsent(consentDialog: ConsentDialog, consent: Boolean) {
            val consentString =
                if (consent)
                    "BOPRRCROPRRCRABABAKOAf-AAAAVmABgACArIA"
                else "BOPRRCROPRRGXABABAKOAf-AAAAVmAAA"
            // The raw string is stored before parsing, so it persists even when decoding fails
            // below.
            PreferenceManager.getDefaultSharedPreferences(consentDialog.activity)
                .edit()
                .putString("IABConsent_ConsentString", consentString)
                .apply()
            val activity = consentDialog.activity
            var purposeConsents: String = ""
            var vendorConsents: String = ""
            var consentBytes: ByteArray
            try {
                // Swapping '_' and '-' turns the URL-safe alphabet into standard Base64 for the
                // DEFAULT flag. A decode failure still reports true with the choice but writes no
                // parsed values.
                consentBytes = Base64.decode(consentString.replace("_", "/").replace("-", "+"), 0)
            } catch (e: IllegalArgumentException) {
                consentDialog.callback.onResult(true, consent)
                return
            }
            val consentBits = StringBuilder()
            // Each byte becomes eight characters, most significant bit first: test 128, then shift
            // left. For example, the byte 0xA0 gives "10100000".
            for (consentByte in consentBytes) {
                var shifted = consentByte
                for (k in 0..7) {
                    consentBits.append(if (shifted.toInt() and 128 == 0) 0 else 1)
                    shifted = (shifted.toInt() shl 1).toByte()
                }
            }
            // Bits 132 to 155 hold the purpose bits, 156 to 171 a 16-bit maximum vendor id, and
            // 172 selects the vendor encoding. Shorter strings leave both parsed values empty.
            if (consentBits.length > 172) {
                val maxVendorConsentId =
                    consentBits.substring(156, 172).toInt(2)
                val defaultVendorConsent = consentBits[172]
                purposeConsents = consentBits.substring(132, 156)
                if (defaultVendorConsent == '0') {
                    // Bit-field form: one bit per vendor id starting at 173. substring throws if
                    // fewer than maxVendorConsentId bits remain.
                    vendorConsents = consentBits.substring(173, maxVendorConsentId + 173)
                } else if (consentBits.length >= 186) {
                    val defaultConsent = consentBits[173] != '0'
                    val numberOfRangeConsents = consentBits.substring(174, 186).toInt(2)
                    var cursor = 186
                    var rangeConsents: MutableList<RangeEntry>? = null
                    for (i in 0 until numberOfRangeConsents) {
                        val currentRangeEntry = RangeEntry()
                        if (rangeConsents == null) {
                            rangeConsents = ArrayList()
                        }
                        rangeConsents.add(currentRangeEntry)
                        // '0' marks a single vendor id, otherwise a start/end range follows
                        val isSingleId = consentBits[cursor] == '0'
                        currentRangeEntry.type = consentBits[cursor]
                        val size = if (isSingleId) 16 else 32
                        // Example: at cursor 186 with type '1', the start id is read from 187 to
                        // 202 and the end id from 203 to 218, leaving the cursor at 219.
                        cursor++
                        val begin = cursor
                        cursor += size
                        if (isSingleId) {
                            currentRangeEntry.singleId = consentBits.substring(begin, cursor)
                        } else {
                            currentRangeEntry.startId = consentBits.substring(begin, (begin + 16))
                            val beginTemp = begin + 16
                            currentRangeEntry.endId = consentBits.substring(beginTemp, (beginTemp + 16))
                        }
                    }
                    val allRangeConsentIds = ArrayList<Int>()
                    // With zero entries the list stays null, so every vendor gets the default.
                    for (rangeConsent in (rangeConsents ?: ArrayList())) {
                        if (rangeConsent.type == '0') {
                            allRangeConsentIds.add(rangeConsent.singleId.toInt(2))
                        } else {
                            val lower = rangeConsent.startId.toInt(2)
                            val upper = rangeConsent.endId.toInt(2)
                            // A range whose start is above its end adds no ids.
                            if (lower <= upper) {
                                for (id in lower..upper) {
                                    allRangeConsentIds.add(id)
                                }
                            }
                        }
                    }
                    // ids listed in the ranges invert the default consent
                    for (currentId in 1..maxVendorConsentId) {
                        if (allRangeConsentIds.contains(currentId)) {
                            vendorConsents += if (!defaultConsent) '1' else '0'
                        } else {
                            vendorConsents += if (defaultConsent) '1' else '0'
                        }
                    }
                }
            }
            // Both keys are written even when empty, which overwrites earlier parsed values.
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString("IABConsent_ParsedPurposeConsents", purposeConsents)
                .apply()
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString("IABConsent_ParsedVendorConsents", vendorConsents)
                .apply()
            // Reports the same true first argument as the decode-failure path.
            consentDialog.callback.onResult(true, consent)
        }
    }
}
