/*
 * Builds an Ad from the current element: four attributes go into an Ad.Builder, then each InLine
 * or Wrapper child is parsed by parseTag and stored on the builder. Problems from attributes,
 * nested parses and tag iteration all go into one error list, which is returned as an immutable
 * list next to the Ad, so a faulty element still yields a value.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastInlineAd;
import com.smaato.sdk.video.vast.model.VastWrapper;

import java.util.ArrayList;
import java.util.List;

public final class AdElementParser implements AdParser<Ad> {
    /**
     * Child names handed to parseTags; the callback below matches them case-insensitively.
     */
    public static final String[] adTypeTags = new String[]{"InLine", "Wrapper"};

    @Override
    public ParseResult<Ad> parse(ParseContext parseContext) {
        final Ad.Builder adBuilder = new Ad.Builder();

        final List<ParseError> errors = new ArrayList<>();

        parseContext.parseChild("id",
                StringParser.PARSER_FOR_STRING,
                value -> adBuilder.id = value,
                errors::add);
        // Integer::parseInt turns text such as "2" into 2; text like "two" makes it throw
        // NumberFormatException.
        parseContext.parseChild("sequence",
                Integer::parseInt,
                value -> adBuilder.sequence = value,
                errors::add);
        parseContext.parseChild("conditionalAd",
                ParseContext.PARSER_FOR_BOOLEAN,
                value -> adBuilder.conditionalAd = value,
                errors::add);
        parseContext.parseChild("adType",
                StringParser.PARSER_FOR_STRING,
                adBuilder::setAdType,
                ignore -> {
                    // errors of the adType attribute are not reported
                });

        parseContext.parseTags(
                adTypeTags,
                tagName -> {
                    if (tagName.equalsIgnoreCase("InLine")) {
                        // The declared lambda parameter type fixes which result type parseTag
                        // delivers; the nested errors are merged into this Ad's list.
                        parseContext.parseTag("InLine", (ParseResult<VastInlineAd> result) -> {
                            adBuilder.inLine = result.value;
                            errors.addAll(result.errors);
                        });
                    } else if (tagName.equalsIgnoreCase("Wrapper")) {
                        parseContext.parseTag("Wrapper", (ParseResult<VastWrapper> result) -> {
                            adBuilder.wrapper = result.value;
                            errors.addAll(result.errors);
                        });

                    }
                },
                error -> errors.add(ParseError.of("Ad", new Exception("Unable to parse tags in Ad", error)))
        );

        // No check requires an InLine or a Wrapper, so an Ad with both null is still returned.
        final Ad ad = new Ad(adBuilder.id, adBuilder.inLine, adBuilder.wrapper, adBuilder.sequence, adBuilder.conditionalAd, adBuilder.adType);
        return new ParseResult<>(CoreUtils.toImmutableList(errors), ad);
    }
}
