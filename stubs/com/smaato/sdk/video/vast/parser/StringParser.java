// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.CheckedFunction;

/** Attribute converters. */
public final class StringParser {
    public static final CheckedFunction<String, String> PARSER_FOR_STRING = value -> value;

    private StringParser() {}
}
