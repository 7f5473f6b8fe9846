// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.android.tools.r8;

import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

/** Adds a parse error for the tag, with the message and its cause. */
public final class a {
    private a() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void p(String message, Exception cause, String tag, List errors) {
        errors.add(ParseError.of(tag, new Exception(message, cause)));
    }
}
