// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.CheckedFunction;

/** The converter of attributes kept as text (authority, offset). */
public final class AuthorityTypeHolder {
    public static final CheckedFunction<String, String> CONVERTER = String::trim;
    public static final CheckedFunction<String, String> converter = CONVERTER;

    private AuthorityTypeHolder() {}
}
