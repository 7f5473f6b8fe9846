/*
 * Advances the player guide to stage 2, for which CaptionGuide.start posts PlayerGuideRunnable
 * after 3000 ms.
 */
package com.valrolin.lingotubf;

/**
 * Sets the static AppConfig.playerGuideStage to 2.
 */
public final class GuideStageTwoRunnable implements Runnable {

    @Override public final void run() {
        // This is a static field shared by the whole process, so whichever stage runnable runs last
        // decides the value.
        AppConfig.playerGuideStage = 2;
    }
}
