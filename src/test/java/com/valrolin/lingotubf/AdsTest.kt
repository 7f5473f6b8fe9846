package com.valrolin.lingotubf

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.smaato.sdk.interstitial.InterstitialAdActivity
import com.valrolin.common.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var prefs: Prefs

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = Prefs(PreferenceManager.getDefaultSharedPreferences(app))
        Prefs.instance = prefs
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java),
            Robolectric.setupService(PlayerService::class.java).onBind(Intent()))
        // AdMob has no unit id, so its load fails over to Smaato.
        prefs.putString("admob.iid", "").putString("smaato.iid", "space").putInt("ad.i_inteval", 10).applyEdits()
    }

    private fun playVideo(id: String): PlayerActivity {
        val activity = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        consent.findViewById<View>(R.id.gdpr_agree_button)!!.performClick()
        activity.PageBridge().onVideo("{\"id\":\"$id\",\"title\":\"Ad\"}")
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun consentIsStoredAndADueAdFailsOverToTheNextNetwork() {
        prefs.putInt("l.ad.it", 20).applyEdits()
        val activity = playVideo("yt_ad")
        val stored = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("BOPRRCROPRRCRABABAKOAf-AAAAVmABgACArIA", stored.getString("IABConsent_ConsentString", null))
        assertTrue(stored.getString("IABConsent_ParsedPurposeConsents", "")!!.contains('1'))
        assertEquals(InterstitialAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, prefs.getInt("l.ad.it", -1))
    }

    @Test
    fun noAdBeforeTheInterval() {
        prefs.putInt("l.ad.it", 10).applyEdits()
        val activity = playVideo("yt_noad")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(10, prefs.getInt("l.ad.it", -1))
    }
}
