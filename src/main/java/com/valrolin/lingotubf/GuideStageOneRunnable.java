/*
 * Advances the player guide to its long-press stage, which CaptionGuide.start reads to choose the
 * long-press overlay.
 */
package com.valrolin.lingotubf;

/**
 * Sets the static AppConfig.playerGuideStage to 1.
 */
public final class GuideStageOneRunnable implements Runnable {

    public final void run() {
        // This is a static field shared by the whole process, so whichever stage runnable runs last
        // decides the value.
        AppConfig.playerGuideStage = 1;
    }
}
