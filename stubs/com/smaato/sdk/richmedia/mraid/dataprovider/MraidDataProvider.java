// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidDataProvider {
    public enum State { LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN }

    public volatile State state;

    public MraidDataProvider(State state) {
        this.state = state;
    }
}
