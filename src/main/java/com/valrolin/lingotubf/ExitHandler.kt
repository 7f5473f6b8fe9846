/*
 * Kills the app's own process outright instead of finishing its activities.
 */
package com.valrolin.lingotubf

import android.os.Process

/** Back on the splash leaves the app. */
object ExitHandler {
    @JvmStatic
    fun onBack() {
        Process.killProcess(Process.myPid())
    }
}
