/*
 * Adapts an AdParameters.Builder to a raw Consumer, so a parser can hand over the xmlEncoded flag
 * as an Object. The runtime cast is the only type check, and a null argument passes it.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdParameters;

/**
 * Stores each accepted value as the builder's xmlEncoded flag. A non-Boolean argument throws
 * ClassCastException.
 */
public final class AdParametersXmlEncodedSetter implements Consumer {

    public final AdParameters.Builder builder;

    public AdParametersXmlEncodedSetter(AdParameters.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.xmlEncoded = (Boolean) o;
    }
}
