// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.api.ApiAdResponse;

/** A rich-media ad: its HTML content and size in dp. */
public class RichMediaAd {
    public final String content;
    public final int width;
    public final int height;
    public final AdObject adObject;

    public RichMediaAd(String content, int width, int height, ApiAdResponse apiAdResponse) {
        this.content = content;
        this.width = width;
        this.height = height;
        this.adObject = new AdObject(apiAdResponse);
    }

    public static class AdObject {
        public final ApiAdResponse apiAdResponse;

        public AdObject(ApiAdResponse apiAdResponse) {
            this.apiAdResponse = apiAdResponse;
        }
    }
}
