package com.valrolin.lingotubf;

/**
 * The playback operations a player exposes. The units for positions are not fixed by this
 * interface.
 */
public interface PlaybackControl {
    /**
     * seekTo takes a long, while getCurrentPosition returns an int.
     */
    public abstract void seekTo(long position);

    public abstract int getCurrentPosition();

    public abstract void pause();

    public abstract void play();

    public abstract void next();

    public abstract void stop();

    public abstract boolean isPlaying();
}
