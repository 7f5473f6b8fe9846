/*
 * Drives PlayerActivity through the consent dialog and its first video event, checking the stored
 * IAB consent values and when an interstitial shows. setUp installs one Prefs as Prefs.instance,
 * binds PlayerService so the activity can connect, and gives both ad networks unit ids. The
 * "l.ad.it" counter holds accumulated seconds: at 1201 an ad is due, at 1200 none is, and showing
 * one resets it to 0. AdManager.recordElapsed adds the seconds since its startTime.
 */
package com.valrolin.lingotubf

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.smaato.sdk.interstitial.InterstitialAdActivity
import com.valrolin.ad.AdManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var prefs: Prefs

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = Prefs(PreferenceManager.getDefaultSharedPreferences(app))
        Prefs.instance = prefs
        // Robolectric does not bind services by itself. This maps the PlayerService component to
        // the binder of a started service, so the activity's bindService connects.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java),
            Robolectric.setupService(PlayerService::class.java).onBind(Intent()))
        // Both networks get non-empty ids. The second test clears admob.iid to force the fallback.
        prefs.putString("admob.iid", "unit").putString("smaato.iid", "space").applyEdits()
    }

    private fun player(agree: Boolean = true): ActivityController<PlayerActivity> {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com"))).setup()
        // Idling runs posted main-thread tasks, so the consent dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        consent.findViewById<View>(if (agree) R.id.gdpr_agree_button else R.id.gdpr_disagree_button)!!.performClick()
        return controller
    }

    private fun play(activity: PlayerActivity, id: String) {
        // onVideo takes JSON shaped like the page's message. Idling lets the posted ad load and
        // show run.
        activity.PageBridge().onVideo("{\"id\":\"$id\",\"title\":\"Ad\"}")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingStoresTheParsedConsentAndADueAdShows() {
        prefs.putInt("l.ad.it", 1201).applyEdits()
        val activity = player().get()
        val stored = PreferenceManager.getDefaultSharedPreferences(activity)
        // The stored consent strings are compared exactly as written.
        assertEquals("BOPRRCROPRRCRABABAKOAf-AAAAVmABgACArIA", stored.getString("IABConsent_ConsentString", null))
        val purposes = stored.getString("IABConsent_ParsedPurposeConsents", "")!!
        // The parsed purposes form a 24-character string with at least one '1'. The vendors string
        // contains only '0' and '1'.
        assertEquals(24, purposes.length)
        assertTrue(purposes.contains('1'))
        val vendors = stored.getString("IABConsent_ParsedVendorConsents", "")!!
        assertTrue(vendors.isNotEmpty() && vendors.all { it == '0' || it == '1' })
        play(activity, "yt_admob")
        // AdMob loaded and showed; showing resets the counted seconds.
        assertEquals(0, prefs.getInt("l.ad.it", -1))
        // Showing the AdMob ad starts no activity the shadow records, unlike the Smaato case
        // below.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun disagreeingStoresTheOtherStringAndAFailedNetworkFallsOver() {
        // With an empty AdMob id that network fails, so the due ad goes to Smaato.
        prefs.putString("admob.iid", "").putInt("l.ad.it", 1201).applyEdits()
        val activity = player(agree = false).get()
        assertEquals("BOPRRCROPRRGXABABAKOAf-AAAAVmAAA",
            PreferenceManager.getDefaultSharedPreferences(activity).getString("IABConsent_ConsentString", null))
        // With activity checks on, startActivity fails for undeclared activities, so the recorded
        // InterstitialAdActivity must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        play(activity, "yt_smaato")
        assertEquals(InterstitialAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, prefs.getInt("l.ad.it", -1))
    }

    @Test
    fun noAdUntilTheIntervalIsPassedAndRecordElapsedAddsTheSeconds() {
        // 1200 seconds is not past the interval, so no ad starts and the counter stays as it is.
        prefs.putInt("l.ad.it", 1200).applyEdits()
        val controller = player()
        play(controller.get(), "yt_noad")
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertEquals(1200, prefs.getInt("l.ad.it", -1))
        val ads = AdManager(controller.get())
        // Moving startTime 90,500 ms back makes recordElapsed add 90 seconds: 1200 + 90 = 1290,
        // with the half second dropped.
        ads.startTime -= 90_500
        ads.recordElapsed()
        assertEquals(1290, prefs.getInt("l.ad.it", -1))
    }
}
