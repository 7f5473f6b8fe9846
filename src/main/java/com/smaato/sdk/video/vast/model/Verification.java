package com.smaato.sdk.video.vast.model;

public final class Verification {

    public Verification(String vendor, String resource) {
    }

    /**
     * Mutable holder for vendor and resource. VerificationResourceSetter fills resource during parsing.
     */
    public static final class Builder {

        public String vendor;

        public String resource;

    }

}
