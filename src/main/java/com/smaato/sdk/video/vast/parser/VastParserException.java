/*
 * Checked exception whose message says why a VAST element could not be parsed.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

public final class VastParserException extends Exception {

    public VastParserException(@NonNull String message) {
        super(message);
    }
}
