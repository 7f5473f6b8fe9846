/*
 * Immutable holder for an AdParameters element's body text and its xmlEncoded flag.
 * AdParametersParser fills the mutable Builder and then copies its two fields into the
 * constructor.
 */
package com.smaato.sdk.video.vast.model;

/**
 * Represents <code>&lt;AdParameters&gt;</code> tag in VAST
 *
 */
public final class AdParameters {
    public final String parameters;
    public final Boolean xmlEncoded;

    public AdParameters(String parameters, Boolean xmlEncoded) {
        this.parameters = parameters;
        this.xmlEncoded = xmlEncoded;
    }

    public static final class Builder {
        public String parameters;

        /**
         * Value of the xmlEncoded attribute.
         */
        public Boolean xmlEncoded;

    }

}
