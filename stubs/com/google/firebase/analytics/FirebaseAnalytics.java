// Stand-in for Firebase Analytics (an analytics service): writes events to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Keeps no property; real Firebase Analytics attaches it to the events logged after it.
     */
    public void setUserProperty(String name, String value) { Log.i("Analytics", name + "=" + value); }

    public void logEvent(String name, Bundle params) { Log.i("Analytics", name + " " + params); }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
