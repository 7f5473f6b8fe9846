/*
 * Builds an Advertiser from an optional id attribute and the element's text as its name, returning
 * it together with any errors from reading the name.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.model.Advertiser;

import java.util.ArrayList;
import java.util.List;

public final class AdvertiserParser implements AdParser<Advertiser> {
    @Override
    public ParseResult<Advertiser> parse(ParseContext parseContext) {
        final Advertiser.Builder advertiserBuilder = new Advertiser.Builder();

        final List<ParseError> errors = new ArrayList<>();

        // Unlike the name, a bad id leaves no trace in the result: the builder's id keeps whatever
        // it held and nothing is added to errors.
        parseContext.parseChild("id",
                StringParser.PARSER_FOR_STRING,
                value -> advertiserBuilder.id = value,
                ignore -> {
                    // errors of the id attribute are not reported
                });

        parseContext.parseValue(
                value -> advertiserBuilder.name = value,
                error -> errors.add(ParseError.of("Advertiser", new Exception("Unable to parse Advertiser name value", error)))
        );

        final Advertiser advertiser = new Advertiser(advertiserBuilder.id, advertiserBuilder.name);
        return new ParseResult<>(CoreUtils.toImmutableList(errors), advertiser);
    }
}
