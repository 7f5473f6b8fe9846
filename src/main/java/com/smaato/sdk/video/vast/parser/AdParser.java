package com.smaato.sdk.video.vast.parser;

/**
 * One parser per element type. Each returns its value together with the errors it found.
 */
public interface AdParser<Result> {
    ParseResult<Result> parse(ParseContext parseContext);

    /** Adds an error for the tag, with the message and its cause. */
    static void addError(String message, String tag, Exception cause, java.util.List<ParseError> errors) {
        errors.add(ParseError.of(tag, new Exception(message, cause)));
    }
}
