/*
 * Builds a UniversalAdId from the idRegistry and idValue attributes plus the element's text, then
 * normalizes it: with nothing present it returns UniversalAdId.UNKNOWN, otherwise any empty part
 * becomes "unknown". Attribute and text errors are collected and returned beside the value.
 */
package com.smaato.sdk.video.vast.parser;

import android.text.TextUtils;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.model.UniversalAdId;

import java.util.ArrayList;
import java.util.List;

public final class UniversalAdIdParser implements AdParser<UniversalAdId> {
    @Override
    public ParseResult<UniversalAdId> parse(ParseContext parseContext) {
        final UniversalAdId.Builder universalAdIdBuilder = new UniversalAdId.Builder();

        final List<ParseError> errors = new ArrayList<>();

        parseContext.parseChild("idRegistry",
                StringParser.PARSER_FOR_STRING,
                value -> universalAdIdBuilder.idRegistry = value,
                errors::add);

        parseContext.parseChild("idValue",
                StringParser.PARSER_FOR_STRING,
                value -> universalAdIdBuilder.idValue = value,
                errors::add);

        parseContext.parseValue(
                value -> universalAdIdBuilder.value = value,
                error -> errors.add(ParseError.of("UniversalAdId", new Exception("Unable to parse UniversalAdId value", error)))
        );

        final UniversalAdId universalAdId;
        // TextUtils.isEmpty treats null and "" alike, so absent and blank parts count the same.
        if (TextUtils.isEmpty(universalAdIdBuilder.value) && TextUtils.isEmpty(universalAdIdBuilder.idValue) && TextUtils.isEmpty(universalAdIdBuilder.idRegistry)) {
            universalAdId = UniversalAdId.UNKNOWN;
        } else {
            // missing parts are filled with a placeholder
            if (TextUtils.isEmpty(universalAdIdBuilder.idRegistry)) {
                universalAdIdBuilder.idRegistry = "unknown";
            }
            if (TextUtils.isEmpty(universalAdIdBuilder.idValue)) {
                universalAdIdBuilder.idValue = "unknown";
            }
            if (TextUtils.isEmpty(universalAdIdBuilder.value)) {
                universalAdIdBuilder.value = "unknown";
            }
            // Example: idRegistry "reg", no idValue and text "abc" give UniversalAdId("reg",
            // "unknown", "abc"); only if all three were empty would UNKNOWN be used instead.
            universalAdId = new UniversalAdId(universalAdIdBuilder.idRegistry, universalAdIdBuilder.idValue, universalAdIdBuilder.value);
        }
        return new ParseResult<>(CoreUtils.toImmutableList(errors), universalAdId);
    }
}
