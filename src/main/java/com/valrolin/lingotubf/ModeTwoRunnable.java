package com.valrolin.lingotubf;

/**
 * Sets the static AppConfig.maxAttempts to 2.
 */
public final class ModeTwoRunnable implements Runnable {

    @Override public final void run() {
        // This is a static field shared by the whole process, so whichever mode runnable runs last
        // decides the value.
        AppConfig.maxAttempts = 2;
    }
}
