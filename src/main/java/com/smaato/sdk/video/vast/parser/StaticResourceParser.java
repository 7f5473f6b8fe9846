/*
 * Builds a ResourceFile from a StaticResource element. The creativeType attribute is converted to
 * a resource type and the element text becomes the URI, each written into one shared
 * ResourceFile.Builder. Problems from attribute conversion, text parsing and the final build all
 * go into a single error list, which is returned as an immutable list beside the ResourceFile, or
 * beside null when building fails.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.Utils;
import com.smaato.sdk.video.ad.Preconditions;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.exceptions.VastParseException;
import com.smaato.sdk.video.vast.model.ResourceFile;

import java.util.ArrayList;
import java.util.List;

public final class StaticResourceParser implements AdParser<ResourceFile> {
    public static final CheckedFunction<String, ResourceFile.ResourceType> creativeTypeConverter = StaticResourceParser::parseCreativeType;

    @Override
    public final ParseResult<ResourceFile> parse(ParseContext parseContext) {
        ResourceFile.Builder builder = new ResourceFile.Builder();
        List arrayList = new ArrayList();
        // A conversion failure is added to the error list and leaves the builder's type unset, so
        // the fallback below picks UNKNOWN.
        parseContext.parseAttribute("creativeType", creativeTypeConverter, new ObjectFieldSetterHeight(builder), arrayList::add);
        parseContext.parseString(new ResourceFileUrlSetter(builder),
                exception -> com.android.tools.r8.a.p("Unable to parse StaticResource uri", exception, "StaticResource", arrayList));
        ResourceFile resourceFile;
        try {
            ResourceFile.ResourceType creativeType = builder.type;
            // A missing or unconvertible creativeType yields UNKNOWN rather than stopping the
            // build.
            ResourceFile.ResourceType resourceType = creativeType == null ? ResourceFile.ResourceType.UNKNOWN : creativeType;
            Object imagePattern = ResourceFile.IMAGE_PATTERN;
            String uri = builder.url;
            Preconditions.checkNotNull(uri, "Cannot build StaticResource: uri is missing");
            resourceFile = new ResourceFile(uri, resourceType);
        } catch (VastParseException e) {
            arrayList.add(ParseError.of("StaticResource", e));
            resourceFile = null;
        }
        return new ParseResult<>(Utils.toImmutableList(arrayList), resourceFile, (byte) 0);
    }

    /**
     * Only the image pattern test uses the trimmed input. The JavaScript check compares the raw
     * string ignoring case, so "Application/JavaScript" gives JAVASCRIPT. Empty or unmatched input
     * leaves the result null, and that null is passed to Utils.requireNonNull before returning.
     */
    public static ResourceFile.ResourceType parseCreativeType(String str) throws Exception {
        ResourceFile.ResourceType all2 = null;
        if (!Utils.isEmpty(str)) {
            if (ResourceFile.IMAGE_PATTERN.matcher(str.trim()).find()) {
                all2 = ResourceFile.ResourceType.IMAGE;
            } else if ("application/javascript".equalsIgnoreCase(str)) {
                all2 = ResourceFile.ResourceType.JAVASCRIPT;
            }
        }
        Utils.requireNonNull(all2, null);
        return all2;
    }
}
