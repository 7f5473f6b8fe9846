/*
 * Pairs a parse value, null on failure, with the errors met while producing it. failure() builds a
 * result with a single error and no value. The byte-taking constructor accepts any Object and
 * casts it to Result unchecked, so a wrong type only shows up where the value is read.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class ParseResult<Result> {

    @NonNull
    public final List<ParseError> errors;
    @Nullable
    public final Result value;

    /**
     * Keeps the errors and the value.
     */
    public ParseResult(@NonNull List<ParseError> errors, @Nullable Result value) {
        this.errors = errors;
        this.value = value;
    }

    public static <Result> ParseResult<Result> failure(String tag, Exception exception) {
        return new ParseResult<>(Collections.singletonList(ParseError.of(tag, exception)), null);
    }

    public ParseResult(@NonNull List<ParseError> errors, @Nullable Object value, byte unused) {
        this.errors = errors;
        this.value = (Result) value;
    }
}
