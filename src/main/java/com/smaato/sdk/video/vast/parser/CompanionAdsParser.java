/*
 * Parses a CompanionAds element: the 'required' attribute goes through the case-insensitive enum
 * lookup into the builder, each nested Companion element is parsed and its value and errors are
 * merged into the shared builder and error list, and the container is built only if at least one
 * companion was collected. Problems never abort parsing; they are added to the error list returned
 * with the result.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.Utils;
import com.smaato.sdk.video.ad.BuilderUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.exceptions.MissingFieldException;
import com.smaato.sdk.video.vast.model.CompanionAds;

import java.util.ArrayList;
import java.util.List;

public final class CompanionAdsParser implements AdParser<CompanionAds> {

	private static final String TAG_COMPANION_ADS = "CompanionAds";
	private static final String TAG_COMPANION = "Companion";
	private static final String ATTR_REQUIRED = "required";

	public static final CheckedFunction<String, CompanionAds.CompanionResourceType> typeLookup = CompanionAdsParser::typeFromString;

	// Case-insensitive lookup of the resource type by its name
	public static CompanionAds.CompanionResourceType typeFromString(String type) throws Exception {
		// A name matching no constant, including null, leaves the result null, because
		// equalsIgnoreCase returns false for null.
		CompanionAds.CompanionResourceType result = null;
		for (CompanionAds.CompanionResourceType companionResourceType : CompanionAds.CompanionResourceType.values()) {
			if (companionResourceType.name().equalsIgnoreCase(type)) {
				result = companionResourceType;
				break;
			}
		}
		Utils.requireNonNull(result, null);
		return result;
	}

	@Override
	public final ParseResult<CompanionAds> parse(ParseContext parseContext) {
		// Each companion comes in its own Companion tag. Every parsed value is collected into
		// the 'companions' list
		CompanionAds.CompanionAdsBuilder builder = new CompanionAds.CompanionAdsBuilder();
		// Starts empty so Companion callbacks can append to it, and an element without companions
		// is reported as missing rather than failing.
		builder.companions = new ArrayList<>();
		List<ParseError> errors = new ArrayList<>();

		parseContext.parseAttribute(ATTR_REQUIRED, typeLookup,
		               new RequiredSetter(builder),
		               errors::add);

		parseContext.parseTags(new String[]{TAG_COMPANION}, tagName -> {
			parseContext.parseElement(TAG_COMPANION, companionParseResult -> {
				Utils.ifNotNull(companionParseResult.value, builder.companions::add);
				errors.addAll(companionParseResult.errors);
			});
		}, e -> AdParser.addError("Unable to parse tags in CompanionAds", TAG_COMPANION_ADS, e, errors));

		CompanionAds result = null;
		try {
			if (builder.companions == null || builder.companions.isEmpty()) {
				// Thrown here so the catch below turns an empty list into a recorded error and a
				// null result.
				throw new MissingFieldException("Cannot build CompanionAds: companions are missing");
			}
			result = new CompanionAds(BuilderUtils.toImmutableList(builder.companions), builder.fallbackType);
		} catch (MissingFieldException e) {
			errors.add(ParseError.of(TAG_COMPANION_ADS, e));
		}

		return new ParseResult<>(Utils.unmodifiableList(errors), result);
	}
}
