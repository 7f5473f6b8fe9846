// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.fi.CheckedFunction;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

/**
 * Reads VAST XML with a pull parser. Each element is parsed by the AdParser registered for its tag;
 * while it runs, the parser stands on the element's start tag, so attributes, text and child tags
 * read from there. After a tag is parsed the parser stands on its end tag.
 */
public class ParseContext {
    public static final CheckedFunction<String, Boolean> PARSER_FOR_BOOLEAN = ParseContext::parseBoolean;
    public static final CheckedFunction<String, Boolean> ENCODED_MODE = ParseContext::parseBoolean;

    public final XmlPullParser parser;
    public final Map<String, AdParser<?>> parsers;

    public ParseContext(XmlPullParser parser, Map<String, AdParser<?>> parsers) {
        this.parser = parser;
        this.parsers = parsers;
    }

    private static Boolean parseBoolean(String value) {
        String v = value.trim();
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) return true;
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) return false;
        throw new IllegalArgumentException("Not a boolean: " + value);
    }

    /** Starts on the document's first tag. */
    public void setInput(InputStream input, String charsetName) throws IOException, XmlPullParserException {
        parser.setInput(input, charsetName);
        parser.nextTag();
    }

    /** Parses the element the parser stands on with the parser registered for the tag. */
    @SuppressWarnings("unchecked")
    public <T> void parseTag(String tag, Consumer<ParseResult<T>> callback) {
        ParseResult<T> result;
        try {
            parser.require(XmlPullParser.START_TAG, null, tag);
            int depth = parser.getDepth();
            AdParser<T> adParser = (AdParser<T>) parsers.get(tag);
            result = adParser != null ? adParser.parse(this)
                    : ParseResult.failure(tag, new IllegalStateException("No parser for " + tag));
            skipToEndTag(tag, depth);
        } catch (IOException | XmlPullParserException e) {
            result = ParseResult.failure(tag, e);
        }
        callback.accept(result);
    }

    /** Moves to the end tag of the element named tag at depth; fails at the end of the document. */
    private void skipToEndTag(String tag, int depth) throws IOException, XmlPullParserException {
        while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.next() == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("No end tag for " + tag);
        }
    }

    public <T> void parseElement(String tag, Consumer<ParseResult<T>> callback) {
        parseTag(tag, callback);
    }

    /** For each child tag named in tags, onTag gets the name while the parser stands on it. */
    public void parseTags(String[] tags, Consumer<String> onTag, Consumer<Exception> onError) {
        try {
            int depth = parser.getDepth();
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                int event = parser.getEventType();
                if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) return;
                if (event != XmlPullParser.START_TAG || parser.getDepth() != depth + 1) continue;
                String name = parser.getName();
                if (Arrays.asList(tags).contains(name)) onTag.accept(name);
                skipToEndTag(name, depth + 1);
            }
        } catch (IOException | XmlPullParserException e) {
            onError.accept(e);
        }
    }

    public <T> void parseAttribute(String name, CheckedFunction<String, ? extends T> converter,
                                   Consumer<? super T> setter, Consumer<ParseError> onError) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) return;
        try {
            setter.accept(converter.apply(value));
        } catch (Exception e) {
            onError.accept(ParseError.of(name, e));
        }
    }

    public <T> void parseChild(String name, CheckedFunction<String, ? extends T> converter,
                               Consumer<? super T> setter, Consumer<ParseError> onError) {
        parseAttribute(name, converter, setter, onError);
    }

    public <T> void parseElement(String name, CheckedFunction<String, ? extends T> converter,
                                 Consumer<? super T> setter, Consumer<ParseError> onError) {
        parseAttribute(name, converter, setter, onError);
    }

    /** The element's text, trimmed; the parser then stands on its end tag. */
    public void parseValue(Consumer<String> setter, Consumer<Exception> onError) {
        try {
            setter.accept(parser.nextText().trim());
        } catch (IOException | XmlPullParserException e) {
            onError.accept(e);
        }
    }

    public void parseString(Consumer<String> setter, Consumer<Exception> onError) {
        parseValue(setter, onError);
    }

    public void parseText(Consumer<String> setter, Consumer<Exception> onError) {
        parseValue(setter, onError);
    }

    public void parseBody(Consumer<String> setter, Consumer<Exception> onError) {
        parseValue(setter, onError);
    }
}
