/*
 * A polling helper for tests whose activities work on background threads.
 */
package com.valrolin.lingotubf

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds (5 s at most) while a worker thread goes on,
 * then gives the worker a moment to finish its step and runs the looper once more.
 */
fun waitFor(done: () -> Boolean) {
    // 100 rounds of 50 ms give the 5 s bound. On timeout it returns quietly and leaves the failure
    // to the caller's assertions.
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) break
        Thread.sleep(50)
    }
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idle()
}
