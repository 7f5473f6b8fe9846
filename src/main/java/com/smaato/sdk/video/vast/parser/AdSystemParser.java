/*
 * Builds an AdSystem from the version attribute and the element's text, which becomes the name;
 * failures of either are added to the returned error list.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.model.AdSystem;

import java.util.ArrayList;
import java.util.List;

public final class AdSystemParser implements AdParser<AdSystem> {
    @Override
    public ParseResult<AdSystem> parse(ParseContext parseContext) {
        final AdSystem.Builder adServerBuilder = new AdSystem.Builder();

        final List<ParseError> errors = new ArrayList<>();

        parseContext.parseChild("version",
                StringParser.PARSER_FOR_STRING,
                value -> adServerBuilder.version = value,
                errors::add);

        // Text-content failures are wrapped under the AdSystem tag, so the returned list shows
        // which element failed.
        parseContext.parseValue(
                value -> adServerBuilder.name = value,
                error -> errors.add(ParseError.of("AdSystem", new Exception("Unable to parse AdServer name value", error)))
        );

        final AdSystem adSystem = new AdSystem(adServerBuilder.name, adServerBuilder.version, adServerBuilder.id);
        return new ParseResult<>(CoreUtils.toImmutableList(errors), adSystem);
    }
}
