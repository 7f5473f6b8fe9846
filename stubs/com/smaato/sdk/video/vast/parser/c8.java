// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

/** A parse result (shrunk name): errors (a) and value (b). */
public class c8 {
    public final java.util.List<ParseError> a;
    public final Object b;

    public c8(java.util.List<ParseError> errors, Object value) {
        this.a = errors;
        this.b = value;
    }

    public static c8 a(String tag, Exception error) {
        return new c8(java.util.Collections.singletonList(ParseError.of(tag, error)), null);
    }
}
