/*
 * Parses an AdParameters element from a ParseContext. It first handles the xmlEncoded attribute
 * and then the element body, and each step writes into one shared Builder through its setter.
 * Errors from both steps go into one list, and a body error is wrapped in a VastParserException
 * tagged "AdParameters". If no body text reached the builder, the check throws
 * VastElementMissingException, the error is recorded and the value is null. The error list then
 * goes through Utils.toImmutableList into the result.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.Utils;
import com.smaato.sdk.video.ad.VideoAdUtils;
import com.smaato.sdk.video.vast.exceptions.VastElementMissingException;
import com.smaato.sdk.video.vast.model.AdParameters;

import java.util.ArrayList;
import java.util.List;

public class AdParametersParser implements AdParser<AdParameters> {

    @Override
    public final ParseResult<AdParameters> parse(ParseContext parseContext) {
        final AdParameters.Builder builder = new AdParameters.Builder();
        final List<ParseError> errors = new ArrayList<>();

        parseContext
                .parseElement(
                        "xmlEncoded",
                        ParseContext.ENCODED_MODE,
                        new AdParametersXmlEncodedSetter(builder),
                        errors::add);

        parseContext
                .parseBody(
                        new AdParametersParametersSetter(builder),
                        error -> errors.add(ParseError.of("AdParameters", new VastParserException("Unable to parse AdParameters body: " + error))));

        AdParameters value;
        try {
            // Only parameters is required; a null xmlEncoded still produces a value.
            VideoAdUtils.checkNotNull(builder.parameters, "Cannot build AdParameters: parameters are missing");
            value = new AdParameters(builder.parameters, builder.xmlEncoded);
        } catch (VastElementMissingException error) {
            errors.add(ParseError.of("AdParameters", error));
            value = null;
        }

        // The byte argument selects the ParseResult constructor that takes an Object value and
        // casts it to the result type.
        return new ParseResult<>(Utils.toImmutableList(errors), value, (byte) 0);
    }
}
