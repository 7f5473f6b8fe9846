/*
 * Reads a Tracking element into a Creative. The event attribute is matched to a TrackingEvent, the
 * offset attribute goes through AuthorityTypeHolder.CONVERTER, and the element text is set as the
 * URL value, all on one Creative.Builder. Every failure, including a VastParseException from
 * build, lands in a shared error list. That list is returned immutable with the Creative.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.Utils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.exceptions.VastParseException;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

public final class TrackingParser implements AdParser<Creative> {
    public static final CheckedFunction<String, TrackingEvent> trackingEventConverter = TrackingParser::parseTrackingEvent;

    @Override
    public final ParseResult<Creative> parse(ParseContext parseContext) {
        Creative.Builder creativeBuilder = new Creative.Builder();
        List arrayList = new ArrayList();
        parseContext.parseAttribute("event", trackingEventConverter, new CreativeObjectSetter(creativeBuilder), arrayList::add);
        parseContext.parseAttribute("offset", AuthorityTypeHolder.CONVERTER, new AuthorityValueSetter(creativeBuilder), arrayList::add);
        parseContext.parseString(new UniversalAdIdValueSetter(creativeBuilder),
                exception -> com.android.tools.r8.a.p("Unable to parse URL value", exception, "url", arrayList));
        // This stays null if build throws, so the result then carries only the errors.
        Creative creative = null;
        try {
            creative = creativeBuilder.build();
        } catch (VastParseException e) {
            arrayList.add(ParseError.of("Tracking", e));
        }
        return new ParseResult<>(Utils.toImmutableList(arrayList), creative, (byte) 0);
    }

    /**
     * Scans TrackingEvent.values() in declaration order and returns the first constant whose value
     * equals the input ignoring case, so input that differs only in case still matches. With no
     * match, the null result is passed to Utils.requireNonNull before being returned.
     */
    public static TrackingEvent parseTrackingEvent(String str) throws Exception {
        TrackingEvent trackingEvent;
        TrackingEvent[] values = TrackingEvent.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                trackingEvent = null;
                break;
            }
            TrackingEvent trackingEvent2 = values[i];
            if (trackingEvent2.value.equalsIgnoreCase(str)) {
                trackingEvent = trackingEvent2;
                break;
            }
            i++;
        }
        Utils.requireNonNull(trackingEvent, null);
        return trackingEvent;
    }
}
