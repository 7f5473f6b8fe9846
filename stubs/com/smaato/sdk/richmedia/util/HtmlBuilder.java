// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.util;

import android.content.Context;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.richmedia.mraid.dataprovider.EnvironmentProperties;

/** The scripts put before an ad's HTML: the MRAID environment and the base script. */
public class HtmlBuilder {
    public final Logger logger;

    public HtmlBuilder(Logger logger) {
        this.logger = logger;
    }

    public String propertiesScript(Context context, EnvironmentProperties p) {
        return "<script>window.MRAID_ENV={version:'3.0',sdk:'SmaatoSDK',sdkVersion:'" + p.sdkVersion
                + "',appId:'" + p.appId + "'};</script>";
    }

    public String baseScript(Context context) {
        // Defines only getVersion; MRAID 3.0 ads also expect getState, open, addEventListener and
        // more.
        return "<script>window.mraid=window.mraid||{getVersion:function(){return '3.0';}};</script>";
    }
}
