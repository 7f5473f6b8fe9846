// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class ExpandProperties {
    public final boolean useCustomClose;

    public ExpandProperties(boolean useCustomClose) {
        this.useCustomClose = useCustomClose;
    }
}
