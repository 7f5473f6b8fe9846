/*
 * Answers from the stored consent when there is one, and otherwise shows the consent dialog on the
 * UI thread.
 */
package com.valrolin.cmp

import android.app.Activity
import android.preference.PreferenceManager
import android.widget.ArrayAdapter
import android.widget.ListView

/** Asks for the GDPR consent once; later calls answer from the stored IAB consent. */
object ConsentManager {
    interface ConsentCallback {
        fun onResult(done: Boolean, consent: Boolean)
    }

    private val POLICIES = arrayOf("https://www.iabeurope.eu/tcf", "https://policies.google.com/privacy")

    @JvmStatic
    fun check(activity: Activity, callback: ConsentCallback) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // A stored consent string means the question was answered; then any '1' in the purpose
        // string counts as consent, e.g. "00100" gives true and "00000" false.
        if (prefs.getString("IABConsent_ConsentString", null) != null) {
            callback.onResult(true, prefs.getString("IABConsent_ParsedPurposeConsents", "")!!.contains('1'))
            return
        }
        val view = activity.layoutInflater.inflate(R.layout.gdpr_consent, null)
        val links = view.findViewById<ListView>(R.id.gdpr_links)
        links.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, POLICIES)
        links.onItemClickListener = UrlItemClickListener(POLICIES, activity)
        // The callback goes to ConsentDialog; this path never calls it directly.
        activity.runOnUiThread(ConsentDialog(activity, view, false, callback))
    }
}
