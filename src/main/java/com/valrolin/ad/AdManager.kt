/*
 * Builds one ad adapter for each network named in a stored comma-separated list, runs each
 * network's SDK setup along the way, and then decides when an interstitial may appear. The caller
 * adds up time with recordElapsed and asks with showIfDue. Once the stored seconds pass the
 * interval, the first adapter loads. A failed load hands over to the next adapter in the list, and
 * a successful one passes true to the pending callback, whose return value decides whether the ad
 * is shown. All adapters report through one shared AdListener, and a shown ad resets the saved
 * seconds to zero.
 */
package com.valrolin.ad

import android.app.Activity
import android.app.Application
import android.os.RemoteException
import android.preference.PreferenceManager

import com.google.android.gms.ads.j
import com.google.android.gms.internal.ads.a32
import com.google.android.gms.internal.ads.b32
import com.google.android.gms.internal.ads.c42
import com.google.android.gms.internal.ads.c9
import com.google.android.gms.internal.ads.j02
import com.google.android.gms.internal.ads.m42
import com.google.android.gms.internal.ads.o02
import com.google.android.gms.internal.ads.r32
import com.google.android.gms.internal.ads.t02
import com.google.android.gms.internal.ads.w12
import com.google.android.gms.internal.ads.x8
import com.google.android.gms.internal.ads.z22
import com.smaato.sdk.core.ad.a0
import com.smaato.sdk.core.datacollector.t
import com.smaato.sdk.core.k
import com.smaato.sdk.core.log.g
import com.smaato.sdk.core.n
import com.smaato.sdk.core.network.j0
import com.smaato.sdk.core.network.k0
import com.smaato.sdk.core.x
import com.smaato.sdk.core.y
import com.valrolin.common.Prefs

import java.util.ArrayList
import java.util.Collections
import java.util.ServiceLoader

/** Interstitial ads from the configured networks, tried in priority order once the interval has passed. */
class AdManager(activity: Activity) {
    /**
     * Shared by every adapter. The reporting adapter's index in adapters picks who acts next, so
     * list order is also the fallback order.
     */
    private val listener = object : AdListener {
        override fun onShown(adapter: AdAdapter) {
            // Persisting zero restarts the wait even across app restarts, because init reads this
            // key back.
            shownSeconds = 0; store.putInt("l.$AD_IT", 0); store.applyEdits()
        }
        override fun onFailed(adapter: AdAdapter) {
            // indexOf gives -1 for an adapter not in the list, so i becomes 0 and the callback
            // path runs. For the last adapter i equals size, so with two adapters a failure at
            // index 1 ends in callback(false).
            val i = adapters.indexOf(adapter)+1
            if (i>0 && i<adapters.size) adapters[i].load() else pendingCallback?.let { pendingCallback = null; it(false) }
        }
        override fun onLoaded(adapter: AdAdapter) {
            // The callback is cleared before it is invoked, so it runs at most once per showIfDue
            // request. A load reported with no request pending is ignored.
            pendingCallback?.let {
                pendingCallback = null; if (it(true)) adapter.show() else readyAdapter = adapter
            }
        }
        override fun onClosed(adapter: AdAdapter) {
            // A close, or a failed show reported as a close, moves on to showing the next adapter.
            // Nothing follows the last one.
            val i = adapters.indexOf(adapter)+1
            if (i>0 && i<adapters.size) adapters[i].show()
        }
    }
    private val store: Prefs
    private val adapters = ArrayList<AdAdapter>()
    private var readyAdapter: AdAdapter? = null
    /**
     * Set by showIfDue and cleared by whichever of onLoaded or onFailed answers first. The Boolean
     * it returns means show now.
     */
    private var pendingCallback: ((Boolean) -> Boolean)? = null
    /**
     * recordElapsed measures from this value. It is public, so the owner can reset the start of
     * the measured span.
     */
    var startTime = System.currentTimeMillis()
    /**
     * Seconds counted toward the next ad, kept under the key l.ad.it across sessions.
     */
    private var shownSeconds: Int = 0
    /**
     * Default wait of 1200 seconds, replaced in init by the stored interval when one exists.
     */
    private var interval: Int = 20*60

    init {
        // Creates the shared Prefs only if none exists, backed by the activity's default
        // SharedPreferences.
        if (Prefs.instance == null) {
            Prefs.initialized = true
            Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(activity))
        }
        store = Prefs.instance!!
        // List order is priority order. Names other than admob and smaato are skipped, and a
        // repeated name adds a second adapter of that kind.
        for (type in store.getString(AD_PRIOR, "admob,smaato")!!.split(","))
            when (type) {
                "admob" -> adapters.add(AdMobAdapter(listener).apply {
                    // Stored ids replace the defaults only when their keys are present.
                    appId = store.getString("admob.aid", appId)!!
                    unitId = store.getString("admob.iid", unitId)!!
                    // Google Mobile Ads initialization
                    val settingManager = a32.a()
                    // Double-checked under the lock, so the setup runs once per process. Later
                    // AdManager instances find a already set and skip it.
                    synchronized(a32.f) {
                        if (settingManager.a == null) {
                            try {
                                if (x8.b == null) {
                                    x8.b = x8()
                                }
                                x8.b.b(activity, appId)
                                val clientFactory: j02 = t02.j.b
                                settingManager.a = o02(clientFactory, activity).b(activity, false) as w12
                                settingManager.a.R5(c9())
                                settingManager.a.W()
                                val manager: w12 = settingManager.a
                                val initCallback = z22(settingManager, activity)
                                manager.E7(appId, com.google.android.gms.dynamic.b(initCallback))
                                // The request configuration is sent only when at least one of its
                                // two fields is not -1.
                                if (settingManager.c.a != -1 || settingManager.c.b != -1) {
                                    val requestConfiguration: j = settingManager.c
                                    try {
                                        settingManager.a.x3(r32(requestConfiguration))
                                    } catch (ex: RemoteException) {
                                        com.google.android.gms.common.util.e.n2("Unable to set request configuration parcel.", ex)
                                    }
                                }
                                m42.a(activity)
                                val flag: c42<Boolean> = m42.j2
                                if (!t02.j.f.a(flag)) {
                                    // A RemoteException while reading the version string counts as
                                    // ending in 0, so the branch below is skipped.
                                    val endsWith = try {
                                        settingManager.a.t7().endsWith("0")
                                    } catch (ex: RemoteException) {
                                        com.google.android.gms.common.util.e.N2("Unable to get version string.")
                                        true
                                    }
                                    // When the string does not end in 0, the log says
                                    // initialization is unavailable for this session and a b32
                                    // built from the manager is stored in d.
                                    if (!endsWith) {
                                        com.google.android.gms.common.util.e.N2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                                        settingManager.d = b32(settingManager)
                                    }
                                }
                            } catch (ex: RemoteException) {
                                // A RemoteException from any step above is logged and ends the
                                // setup. The adapter is still completed below.
                                com.google.android.gms.common.util.e.x2("MobileAdsSettingManager initialization failed", ex)
                            }
                        }
                    }
                    // Assigned whether or not setup succeeded, so this adapter's load and show
                    // always have an interstitial.
                    interstitial = AdController(this, activity)
                })
                "smaato" -> adapters.add(SmaatoAdapter(listener).apply {
                    publisherId = store.getString("smaato.pid", publisherId)!!
                    adSpaceId = store.getString("smaato.iid", adSpaceId)!!
                    // Must be set before show, which starts the ad activity from it.
                    this.activity = activity
                    // Smaato SDK initialization
                    val application: Application = activity.application
                    val config = n(true, com.smaato.sdk.core.log.e.INFO, false, 0.toByte())
                    val classLoader = application.classLoader
                    // All four lookups use the application class loader, so only implementations
                    // visible to it are found.
                    val moduleLoader = ServiceLoader.load(com.smaato.sdk.core.framework.c::class.java, classLoader)
                    val pluginLoader = ServiceLoader.load(com.smaato.sdk.core.framework.a::class.java, classLoader)
                    val extensionLoader = ServiceLoader.load(com.smaato.sdk.core.framework.e::class.java, classLoader)
                    val initListenerLoader = ServiceLoader.load(com.smaato.sdk.core.framework.d::class.java, classLoader)
                    k0.e0(application, "Parameter application cannot be null for SmaatoSdk::init")
                    k0.e0(moduleLoader, "Parameter foundModulesToRegister cannot be null for SmaatoSdk::init")
                    k0.e0(publisherId, "Parameter publisherId cannot be null for SmaatoSdk::init")
                    // An empty stored publisherId throws here, out of the AdManager constructor.
                    if (publisherId.isEmpty()) {
                        throw IllegalArgumentException("Parameter publisherId cannot be empty for SmaatoSdk::init")
                    }
                    // Labelled so that a failed config check returns from this block alone. The
                    // init listeners are skipped, but the adapter is still created.
                    run sdkInit@{
                        if (y.a == null) {
                            synchronized(y::class.java) {
                                // Second null check inside the lock, so two threads cannot both
                                // build the SDK. y.a is set only on success, so a failed check is
                                // tried again by the next AdManager.
                                if (y.a == null) {
                                    val moduleClassLoader = application.classLoader
                                    val modules = ArrayList<com.smaato.sdk.core.framework.c>()
                                    for (module in moduleLoader) {
                                        // Only modules that report exactly 21.2.1 are initialized
                                        // and registered. Others are dropped without notice.
                                        if (module.b() == "21.2.1") {
                                            module.e(moduleClassLoader)
                                            modules.add(module)
                                        }
                                    }
                                    val plugins = t.q("21.2.1", pluginLoader)
                                    val extensions = t.q("21.2.1", extensionLoader)
                                    for (extension in extensions) {
                                        extension.f(modules)
                                    }
                                    val adLoaderPlugin = a0()
                                    val coreRegistry = com.smaato.sdk.core.di.f()
                                    coreRegistry.d(null, a0::class.java, k(adLoaderPlugin))
                                    // Four groups in a fixed order: the core registry holding the
                                    // ad loader plugin, then one group each for modules,
                                    // extensions and plugins.
                                    val registries = arrayOfNulls<List<com.smaato.sdk.core.di.f>>(4)
                                    registries[0] = Collections.singletonList(coreRegistry)
                                    registries[1] = k0.Y(modules, t::d)
                                    registries[2] = k0.Y(extensions, com.smaato.sdk.core.framework.b::a)
                                    k0.e0(plugins, null)
                                    registries[3] = k0.Y(plugins) { plugin -> t.c(adLoaderPlugin, plugin as com.smaato.sdk.core.framework.a) }
                                    var total = 0
                                    for (i in 0 until 4) {
                                        total += registries[i]!!.size
                                    }
                                    // The list is sized to the total so the merge does not regrow.
                                    // With group sizes 1, 2, 0 and 1, the merged list holds 4
                                    // entries in group order.
                                    val allRegistries = if (total == 0) {
                                        Collections.emptyList<com.smaato.sdk.core.di.f>()
                                    } else {
                                        val merged = ArrayList<com.smaato.sdk.core.di.f>(total)
                                        for (i in 0 until 4) {
                                            merged.addAll(registries[i]!!)
                                        }
                                        k0.h0(merged)
                                    }
                                    val configCheck = t.o(modules)
                                    val sdk = x(application, config, allRegistries, configCheck, publisherId)
                                    val container = sdk.a
                                    val checkResult = container.a(null, com.smaato.sdk.core.configcheck.b::class.java).b()
                                    // Both flags of the check result must be true to go on.
                                    val valid = checkResult.a && checkResult.b
                                    if (!valid) {
                                        container.a(null, g::class.java)
                                            .e(com.smaato.sdk.core.log.d.CORE,
                                                "Cannot initialize SmaatoSdk. Check specific reason(s) in the error/warning message(s) above.")
                                        return@sdkInit
                                    }
                                    sdk.a.a(null, com.smaato.sdk.core.appbgdetection.g::class.java)
                                    sdk.a.a(null, j0::class.java)
                                    // Published only after the two lookups above have run.
                                    y.a = sdk
                                }
                            }
                        }
                        // Runs on every construction that gets past the check, including when y.a
                        // was already set.
                        for (initListener in initListenerLoader) {
                            initListener.a()
                        }
                    }
                    interstitial = SmaatoInterstitial(this)
                })
            }
        // Read after the adapters are built. A stored interval replaces the 1200-second default.
        interval = store.getInt(AD_INTERVAL, interval)
        shownSeconds = store.getInt("l.$AD_IT", 0)
    }

    /**
     * Base class for one network. It wraps an Interstitial and keeps a state that the network
     * callbacks update.
     */
    abstract class AdAdapter(public val listener: AdListener) {
        lateinit var interstitial: Interstitial
        // 0: idle, 1: loading, 2: loaded, 3: shown
        var state = 0
        fun load() {
            // A load while loading or shown does nothing. An ad that is already loaded is reported
            // at once, with no new request.
            if (state == 0) { interstitial.load(); state = 1 }
            else if (state == 2) listener.onLoaded(this)
        }
        fun show() {
            // When nothing is ready, a loaded state drops back to idle and a close is reported, so
            // the manager tries the next adapter's show.
            if (interstitial.isReady()) interstitial.show()
            else { if (state == 2) state = 0; listener.onClosed(this) }
        }

        interface Interstitial {
            fun load()
            fun show()
            fun isReady(): Boolean
        }
    }
    class AdMobAdapter(listener: AdListener) : AdAdapter(listener) {
        public var appId = "ADMOB_APP_ID"
        public var unitId = "ADMOB_INTERSTITIAL_UNIT_ID"
        /**
         * Each override sets the state: the one taking an error code resets to idle and reports a
         * failure, e marks the ad loaded and reports it, f marks it shown and reports it, and c, d
         * and p do nothing.
         */
        public val adListener = object : com.google.android.gms.ads.b() {
            override fun a() { state = 0 }
            override fun b(errorCode: Int) { state = 0; listener.onFailed(this@AdMobAdapter) }
            override fun e() { state = 2; listener.onLoaded(this@AdMobAdapter) }
            override fun f() { state = 3; listener.onShown(this@AdMobAdapter) }
            override fun c() { }
            override fun d() { }
            override fun p() { }
        }
    }
    class SmaatoAdapter(listener: AdListener) : AdAdapter(listener) {
        /**
         * Reading this lateinit field before assignment throws. AdManager assigns it before
         * creating the interstitial.
         */
        public lateinit var activity: Activity
        public var publisherId: String = "SMAATO_PUBLISHER_ID"
        public var adSpaceId: String = "SMAATO_ADSPACE_ID"
    }

    fun recordElapsed() {
        // Adds whole seconds since startTime to the running total and persists it. For example,
        // 90,500 ms elapsed on top of 100 stored gives 190.
        shownSeconds = ((System.currentTimeMillis() - startTime) / 1000).toInt() + shownSeconds; store.putInt("l.$AD_IT", shownSeconds); store.applyEdits()
    }

    fun showIfDue(callback: ((Boolean) -> Boolean)?) {
        // The comparison is strict, so with the default interval a total of 1200 is not enough and
        // 1201 is. When due, the callback is stored and the first adapter starts loading.
        // Otherwise the callback hears false right away.
        if (shownSeconds > interval) {
            pendingCallback = callback; adapters[0].load()
        } else callback?.invoke(false)
    }

    interface AdListener { fun onFailed(adapter: AdAdapter); fun onLoaded(adapter: AdAdapter)
        fun onShown(adapter: AdAdapter); fun onClosed(adapter: AdAdapter) }

    companion object {
        /**
         * Preference keys. AD_IT is stored with an l. prefix, as l.ad.it.
         */
        private const val AD_PRIOR = "ad.i_priority"
        private const val AD_INTERVAL = "ad.i_inteval"; private const val AD_IT = "ad.it"
    }
}
