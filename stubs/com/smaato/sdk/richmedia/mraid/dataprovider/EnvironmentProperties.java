// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.mraid.dataprovider;

/** What the ad's page learns of the SDK and the app (MRAID environment). */
public class EnvironmentProperties {
    public final String sdkVersion;
    public final String appId;
    public final String publisherId;
    public final Boolean isTestMode;
    public final Integer adSpaceId;

    public EnvironmentProperties(String sdkVersion, String appId, String publisherId, Boolean isTestMode, Integer adSpaceId) {
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.publisherId = publisherId;
        this.isTestMode = isTestMode;
        this.adSpaceId = adSpaceId;
    }
}
