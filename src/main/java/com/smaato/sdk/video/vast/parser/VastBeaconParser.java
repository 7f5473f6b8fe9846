/*
 * Builds a VastBeacon from the element's text, used as its uri, and an optional id attribute; the
 * tag name given to the constructor labels the errors this parser creates itself.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.ad.VastPreconditions;
import com.smaato.sdk.video.vast.exceptions.VastElementMissingException;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.ArrayList;
import java.util.List;

public final class VastBeaconParser implements AdParser<VastBeacon> {
    public final String tagName;

    public VastBeaconParser(String tagName) {
        this.tagName = tagName;
    }

    private void reportError(List<ParseError> errors, Exception e) {
        errors.add(ParseError.of(tagName, new Exception("Unable to parse UniversalAdId value", e)));
    }

    @Override
    public ParseResult<VastBeacon> parse(ParseContext parseContext) {
        final VastBeacon.Builder builder = new VastBeacon.Builder();

        final List<ParseError> errors = new ArrayList<>();

        parseContext.parseChild("id", StringParser.PARSER_FOR_STRING,
                new VastBeaconIdSetter(builder),
                errors::add);

        parseContext.parseValue(
                value -> builder.uri = value,
                error -> reportError(errors, error)
        );

        // Without a uri no beacon is built: checkNotNull throws VastElementMissingException, the
        // value stays null and the exception is recorded as an error under tagName.
        VastBeacon beacon = null;
        try {
            VastPreconditions.checkNotNull(builder.uri, "Cannot build VastBeacon: uri is missing");
            beacon = new VastBeacon(builder.uri, builder.id);
        } catch (VastElementMissingException e) {
            errors.add(ParseError.of(tagName, e));
        }
        return new ParseResult<>(CoreUtils.toImmutableList(errors), beacon);
    }
}
