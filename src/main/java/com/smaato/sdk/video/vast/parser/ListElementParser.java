/*
 * Collects every child element with one tag name under a parent into a list, handing each child to
 * parseTag and merging its errors into the list returned beside the values.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.CoreUtils;

import java.util.ArrayList;
import java.util.List;

public final class ListElementParser<Result> implements AdParser<List<Result>> {
    public final String tagName;
    public final String childName;

    /**
     * The parent name appears only in error messages; the child name selects and parses the
     * elements.
     */
    public ListElementParser(String parentTagName, String childTagName) {
        this.tagName = parentTagName;
        this.childName = childTagName;
    }

    private void parseChildren(ParseContext result, List results, List errors, String tag) {
        result.parseTag(childName, result2 -> {
            // Children whose parse gives a null value are dropped while their errors are kept:
            // with three children and the middle one failing, the list holds two items.
            CoreUtils.ifNotNull(result2.value, results::add);
            errors.addAll(result2.errors);
        });
    }

    private void reportChildError(List<ParseError> errors, Exception e) {
        errors.add(ParseError.of(tagName, new Exception("Unable to parse " + childName + " elements in " + tagName, e)));
    }

    @Override
    public ParseResult<List<Result>> parse(ParseContext parseContext) {
        final List<Result> results = new ArrayList<>();
        final List<ParseError> errors = new ArrayList<>();

        parseContext.parseTags(
                new String[]{childName},
                tagName -> parseChildren(parseContext, results, errors, tagName),
                error -> reportChildError(errors, error)

        );
        return new ParseResult<>(CoreUtils.toImmutableList(errors), results);
    }
}
