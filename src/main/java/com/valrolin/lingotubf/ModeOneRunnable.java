package com.valrolin.lingotubf;

/**
 * Sets the static AppConfig.maxAttempts to 1.
 */
public final class ModeOneRunnable implements Runnable {

    public final void run() {
        // This is a static field shared by the whole process, so whichever mode runnable runs last
        // decides the value.
        AppConfig.maxAttempts = 1;
    }
}
