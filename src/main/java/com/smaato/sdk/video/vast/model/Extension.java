/*
 * Exposes an extension's type string. Its Builder gathers the type, a value and a category code.
 */
package com.smaato.sdk.video.vast.model;

public final class Extension {

    public final String type;

    public Extension(String type, String value) {
        this.type = type;
    }

    public static final class Builder {
        public String categoryCode;

        public String type;

        public String value;

    }

}
