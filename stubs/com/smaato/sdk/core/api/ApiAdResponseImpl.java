// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.api;

public class ApiAdResponseImpl implements ApiAdResponse {
    public final String publisherId;
    public final Boolean isTestMode;
    public final Integer adSpaceId;

    public ApiAdResponseImpl(String publisherId, Boolean isTestMode, Integer adSpaceId) {
        this.publisherId = publisherId;
        this.isTestMode = isTestMode;
        this.adSpaceId = adSpaceId;
    }
}
