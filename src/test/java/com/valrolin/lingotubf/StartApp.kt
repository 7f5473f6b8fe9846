/*
 * Runs the app as a command under Robolectric. It seeds shared preferences from system properties
 * and starts App by hand. It then walks the chain of started activities, idling each one before it
 * dumps its texts and a screenshot. Prefs must be written before App.onCreate, and every intent it
 * follows needs an explicit component.
 */
package com.valrolin.lingotubf

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valrolin.common.Prefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (see README): Robolectric is the host. Creates App, launches the launcher
 * activity (or -Dstart.activity) and follows each activity the app starts, printing its texts and
 * writing a screenshot to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val base = RuntimeEnvironment.getApplication()
        val props = System.getProperties().stringPropertyNames()
        val editor = PreferenceManager.getDefaultSharedPreferences(base).edit()
        // Each property named start.pref.NAME becomes a pref called NAME. The prefixes "int:" and
        // "bool:" choose the type, e.g. start.pref.preset=int:2 gives putInt("preset", 2), and any
        // other value is stored as a string. A bad number makes toInt throw; toBoolean gives false
        // for anything but "true".
        for (key in props.filter { it.startsWith("start.pref.") }) {
            val name = key.removePrefix("start.pref.")
            val value = System.getProperty(key)
            when {
                value.startsWith("int:") -> editor.putInt(name, value.removePrefix("int:").toInt())
                value.startsWith("bool:") -> editor.putBoolean(name, value.removePrefix("bool:").toBoolean())
                else -> editor.putString(name, value)
            }
        }
        // commit() writes at once, so the values are in place before App starts.
        editor.commit()
        // Clears any Prefs object left by an earlier test in the same process.
        Prefs.instance = null
        val app = App()
        // attachBaseContext is protected. Calling it by reflection gives App the Robolectric
        // application as its base context before onCreate runs.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, base)
        app.onCreate()
        // Binding a service connects it, as Android would.
        shadowOf(base).setComponentNameAndServiceForBindService(ComponentName(base, PlayerService::class.java),
            Robolectric.setupService(PlayerService::class.java).onBind(Intent()))

        // start.activity is a class name inside the app package, e.g. "PlayerActivity". Without it
        // the launcher intent is used, and !! fails the run if there is none.
        var intent = System.getProperty("start.activity")?.let { Intent().setClassName(base, "com.valrolin.lingotubf.$it") }
            ?: base.packageManager.getLaunchIntentForPackage(base.packageName)!!
        System.getProperty("start.action")?.let { intent.action = it }
        System.getProperty("start.data")?.let { intent.data = Uri.parse(it) }
        // Every extra is passed as a string.
        for (key in props.filter { it.startsWith("start.extra.") }) intent.putExtra(key.removePrefix("start.extra."), System.getProperty(key))

        // At most five screens, so two activities that start each other cannot loop forever.
        for (step in 0 until 5) {
            // The cast is unchecked; a class that is not an Activity fails later, in
            // buildActivity.
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // 12 s of looper time lets delayed tasks such as timeouts fire before the snapshot.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
            show(activity)
            // Only the first activity each screen starts is followed; the loop ends when a screen
            // starts none.
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== " + activity.javaClass.simpleName)
        texts(root).forEach { println("   $it") }
        // Only the most recent dialog is printed, and only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("   dialog:")
            texts(dialog.window!!.decorView).forEach { println("     $it") }
        }
        // The decor view may not have been laid out, with a size of 0, so 480 x 800 is used
        // instead.
        val width = root.width.takeIf { it > 0 } ?: 480
        val height = root.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is named after the activity, so showing the same activity twice overwrites its
        // screenshot.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    /**
     * A depth-first walk that skips any subtree that is not VISIBLE. Buttons are TextViews, so
     * their labels are listed too; blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
