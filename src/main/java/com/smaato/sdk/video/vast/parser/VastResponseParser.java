/*
 * Parses a VAST document from a stream by pointing a held ParseContext at it and parsing the root
 * VAST tag, handing the result to a callback.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.fi.Callback;
import com.smaato.sdk.video.vast.model.VastResponse;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class VastResponseParser {
    public final ParseContext parser;

    public VastResponseParser(ParseContext parseContext) {
        CoreUtils.requireNonNull(parseContext, "Parameter xmlPullParser cannot be null for VastResponseParser::new");
        this.parser = parseContext;
    }

    public final void parse(Logger logger, InputStream inputStream, String charsetName, Callback<ParseResult<VastResponse>> callback) {
        CoreUtils.requireNonNull(logger, null);
        CoreUtils.requireNonNull(inputStream, null);
        CoreUtils.requireNonNull(callback, null);

        try {
            // Each call rebinds the same ParseContext to a new stream, so calls on one instance
            // share its state and should run one at a time.
            final ParseContext parseContext = this.parser;
            parseContext.setInput(inputStream, charsetName);
            parseContext.parseTag("VAST", callback);
        } catch (IOException | XmlPullParserException e) {
            // I/O and pull-parser failures become a failure result for VAST, so the callback is
            // invoked in those cases too instead of the exception escaping.
            callback.accept(ParseResult.failure("VAST", e));
        }
    }
}
