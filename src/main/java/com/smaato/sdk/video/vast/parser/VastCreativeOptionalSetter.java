/*
 * Typed callback that writes a parsed Boolean into a VastCreative builder, beside the id and
 * priority setters that also take a VastCreative.Builder.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastCreative;

/**
 * Boolean callback that stores the parsed value in the builder's optional field.
 */
public final class VastCreativeOptionalSetter implements Consumer<Boolean> {

	public final VastCreative.Builder builder;

	public VastCreativeOptionalSetter(VastCreative.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void accept(Boolean optional) {
		// Replaces any earlier value.
		builder.optional = optional;
	}
}
