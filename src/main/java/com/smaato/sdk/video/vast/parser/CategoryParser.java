/*
 * Parses one Category element into an Extension: the attribute and text callbacks fill a shared
 * builder, all failures are gathered into one error list, and the result is built only after both
 * callbacks have run.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.network.Utils;
import com.smaato.sdk.video.ad.BuilderUtils;
import com.smaato.sdk.video.vast.exceptions.MissingFieldException;
import com.smaato.sdk.video.vast.model.Extension;

import java.util.ArrayList;
import java.util.List;

public final class CategoryParser implements AdParser<Extension> {

	private static final String TAG_CATEGORY = "Category";
	private static final String ATTR_AUTHORITY = "authority";

	// Reads the 'authority' attribute and the category code text of a Category element.
	// The category code is required to build the result.
	@Override
	public final ParseResult<Extension> parse(ParseContext context) {
		Extension.Builder builder = new Extension.Builder();
		List<ParseError> errors = new ArrayList<>();
		context.parseAttribute(ATTR_AUTHORITY, AuthorityTypeHolder.converter,
		          new ExtensionTypeSetter(builder),
		          errors::add);
		context.parseText(new CategoryCodeSetter(builder),
		          e -> AdParser.addError("Unable to parse Category code value", TAG_CATEGORY, e, errors));

		// Stays null when the code is missing, so callers get a result with no value but with the
		// reason among its errors.
		Extension category = null;
		try {
			BuilderUtils.checkNotNull(builder.categoryCode, "Cannot build Category: categoryCode is missing");
			category = new Extension(builder.categoryCode, builder.type);
		} catch (MissingFieldException e) {
			errors.add(ParseError.of(TAG_CATEGORY, e));
		}

		// Errors are returned even on success, so a valid category may still come with attribute
		// or text errors.
		return new ParseResult<>(Utils.unmodifiableList(errors), category);
	}
}
