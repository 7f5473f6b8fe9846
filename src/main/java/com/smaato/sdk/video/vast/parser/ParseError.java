/*
 * Wraps an exception raised while parsing a VAST element. The of() factory passes the tag to
 * Utils.requireNonNull and then builds an error with no nested errors.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.Utils;

import java.util.List;

public final class ParseError {

    @Nullable
    public final Exception exception;

    public ParseError(@NonNull String tag, Exception exception, List<ParseError> nestedErrors) {
        this.exception = exception;
    }

    public static ParseError of(@NonNull String tag, @NonNull Exception exception) {
        Utils.requireNonNull(tag, null);
        return new ParseError(tag, exception, null);
    }
}
