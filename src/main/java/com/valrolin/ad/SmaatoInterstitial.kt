/*
 * Drives one Smaato interstitial for a SmaatoAdapter. load asks the SDK for an ad for the
 * adapter's ad space. The listener keeps the returned ad, updates the adapter's state and forwards
 * load, failure, show and error events to the adapter's AdListener. show displays the kept ad only
 * while it passes the same check that isReady uses.
 */
package com.valrolin.ad

import android.app.Activity

import com.smaato.sdk.core.ad.u0
import com.smaato.sdk.core.network.k0
import com.smaato.sdk.interstitial.InterstitialAdActivity
import com.smaato.sdk.interstitial.q
import com.smaato.sdk.interstitial.r
import com.smaato.sdk.interstitial.s
import com.smaato.sdk.interstitial.u
import com.smaato.sdk.interstitial.x
import com.smaato.sdk.interstitial.y

import java.util.UUID

/** Smaato interstitial behind an [AdManager.SmaatoAdapter]. */
class SmaatoInterstitial(private val adapter: AdManager.SmaatoAdapter) : AdManager.AdAdapter.Interstitial {
    private val listener = object : q {
        override fun a(interstitialAd: s?) { adapter.state = 0 }
        override fun c(interstitialAd: s?) { }
        // An error is reported as a close, so AdManager goes on to the next adapter's show.
        override fun b(interstitialAd: s?, err: u) { adapter.listener.onClosed(adapter) }
        override fun e(interstitialAd: s?) { adapter.state = 3; adapter.listener.onShown(adapter) }
        // Drops the ad so isReady turns false, and resets the state so the next load sends a new
        // request.
        override fun f(interstitialAd: s?) { ad = null; adapter.state = 0 }
        override fun d(interstitialAd: s?) { }
        // Keeps the ad for show. Without it, isReady stays false.
        override fun onAdLoaded(interstitialAd: s) { ad = interstitialAd; adapter.state = 2; adapter.listener.onLoaded(adapter) }
        override fun onAdFailedToLoad(err: u) { adapter.state = 0; adapter.listener.onFailed(adapter) }
    }
    private var ad: s? = null

    override fun load() { r.a(adapter.adSpaceId, listener) }
    override fun show() {
        val current = ad
        // With no kept ad, show does nothing and reports nothing.
        if (current != null) {
            val activity: Activity = adapter.activity
            val interstitialAd = current as x
            // Same check as isReady. It runs the relay callback through the utility, then starts
            // InterstitialAdActivity with the ad's ids.
            if (interstitialAd.d.c()) {
                val relay: y = interstitialAd.f
                val adId: UUID = interstitialAd.b
                val adPresenter: u0 = interstitialAd.d
                com.smaato.sdk.core.util.s.i { y.a(relay, adId, adPresenter) }
                k0.g0(activity, InterstitialAdActivity.c(activity, interstitialAd.b, interstitialAd.c, interstitialAd.a))
            } else {
                // An ad that fails the check is reported as CREATIVE_RESOURCE_EXPIRED through e
                // instead of being shown.
                interstitialAd.e.b(interstitialAd, u.CREATIVE_RESOURCE_EXPIRED)
            }
        }
    }
    override fun isReady(): Boolean = ad?.let { (it as x).d.c() } ?: false
}
