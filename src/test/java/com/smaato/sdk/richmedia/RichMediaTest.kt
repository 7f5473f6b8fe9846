/*
 * Runs under Robolectric so that real Android views and web views can be built in a unit test. One
 * test feeds angles to the orientation listener. The other builds a RichMediaView and checks what
 * its web view was asked to load and what the event listener heard.
 */
package com.smaato.sdk.richmedia

import android.util.Base64
import com.smaato.sdk.core.api.ApiAdResponseImpl
import com.smaato.sdk.core.log.Logger
import com.smaato.sdk.core.util.Signal
import com.smaato.sdk.core.util.notifier.ChangeNotifier
import com.smaato.sdk.richmedia.ad.RichMediaAd
import com.smaato.sdk.richmedia.framework.OrientationChangeListener
import com.smaato.sdk.richmedia.mraid.presenter.RichMediaPresenter
import com.smaato.sdk.richmedia.util.HtmlBuilder
import com.smaato.sdk.richmedia.widget.ExpandCallback
import com.smaato.sdk.richmedia.widget.RichMediaView
import com.smaato.sdk.richmedia.widget.RichMediaWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RichMediaTest {
    @Test
    fun orientationChangesOfMoreThanTwentyDegreesAreReported() {
        val reported = ArrayList<Signal>()
        val listener = OrientationChangeListener(RuntimeEnvironment.getApplication(), ChangeNotifier { reported.add(it) })
        // The test expects exactly two of these five readings to be reported, and the last one,
        // 90, to be remembered.
        for (degrees in intArrayOf(-1, 10, 45, 60, 90)) listener.onOrientationChanged(degrees)
        assertEquals(2, reported.size)
        assertEquals(90, listener.lastOrientation)
    }

    @Test
    fun richMediaViewShowsTheAdHtmlInItsWebView() {
        val app = RuntimeEnvironment.getApplication()
        val logger = Logger()
        val html = HtmlBuilder(logger)
        val webView = RichMediaWebView(app, logger, html)
        val called = ArrayList<String>()
        // A dynamic proxy stands in for the listener, recording the name of each method called on
        // it and returning null.
        val events = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RichMediaView.RichMediaEventListener::class.java)) { _, method, _ -> called.add(method.name); null }
            as RichMediaView.RichMediaEventListener
        val ad = RichMediaAd("<div id='ad'>Hello</div>", 320, 50, ApiAdResponseImpl("publisher", false, 7))
        val view = RichMediaView.create(logger, app, ad, events, html, webView, RichMediaPresenter())
        view.onClosed()
        // lastLoadData is Robolectric's record of the latest loadData call made on the web view.
        val data = shadowOf(webView).lastLoadData
        assertEquals("text/html", data.mimeType)
        // The page arrives Base64-encoded, so it is decoded before the test searches it for the ad
        // markup and the app id.
        val page = String(Base64.decode(data.data, Base64.DEFAULT))
        assertTrue(page.contains("<body><div id='ad'>Hello</div></body>"))
        assertTrue(page.contains("appId:'" + app.packageName + "'"))
        assertTrue(webView.contentLoaded)

        // An expanded page that loads is shown and reported ready.
        view.expandedWebView = RichMediaWebView(app, logger, html)
        ExpandCallback(view).onReady()
        // The list holds only this name, so creating the view and calling onClosed sent nothing to
        // the listener.
        assertEquals(listOf("onWebViewReady"), called)
    }
}
