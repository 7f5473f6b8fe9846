/*
 * Passes each Throwable it is invoked with to Firebase Crashlytics as a recorded, non-fatal
 * exception.
 */
package com.valrolin.lingotubf

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashRecorder : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
