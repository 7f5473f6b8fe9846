package com.smaato.sdk.video.vast.parser;

/**
 * One parser per element type. Each returns its value together with the errors it found.
 */
public interface AdParser<Result> {
    ParseResult<Result> parse(ParseContext parseContext);
}
