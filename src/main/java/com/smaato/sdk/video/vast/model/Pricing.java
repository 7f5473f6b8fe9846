/*
 * Pricing model whose Builder collects a value, a currency and a link string.
 */
package com.smaato.sdk.video.vast.model;

public final class Pricing {

    public Pricing(String value, String currency) {
    }

    public static final class Builder {
        public String link;

        public String value;

        public String currency;

    }

}
