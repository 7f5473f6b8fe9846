/*
 * Holds a click-through's id, URL and enabled flag, and has a mutable Builder whose
 * enabled(String) sets the flag from attribute text.
 */
package com.smaato.sdk.video.vast.model;

public final class ClickThrough {

    public final String id;

    public final String url;

    public final boolean enabled;

    public ClickThrough(String id, String url, boolean enabled) {
        this.id = id;
        this.url = url;
        this.enabled = enabled;
    }

    public static final class Builder {
        public String type;

        public String id;
        public String url;
        public boolean enabled;

        /**
         * Boolean.valueOf gives true only for "true", in any letter case; any other text,
         * including null, gives false. Returns this so calls can be chained.
         */
        public final Builder enabled(String enable) {
            enabled = Boolean.valueOf(enable);
            return this;
        }

    }
}
