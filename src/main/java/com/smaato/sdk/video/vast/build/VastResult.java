/*
 * Carries an optional result value together with a set of integer error codes. The public
 * constructor stores the given set as is, while the Builder path wraps the builder's set with
 * CoreUtils.unmodifiableSet before storing it.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.CoreUtils;

import java.util.Set;

public final class VastResult<Result> {
    @Nullable
    public final Result value;
    @NonNull
    public final Set<Integer> errors;

    public VastResult(@NonNull Set<Integer> errors, @Nullable Result value) {
        CoreUtils.requireNonNull(errors, null);
        this.errors = errors;
        this.value = value;
    }

    /**
     * Reached only from Builder.build, which has already rejected a builder with both value and
     * errors unset.
     */
    private VastResult(@NonNull Builder<Result> builder) {
        this.value = builder.value;
        final Set<Integer> errors = CoreUtils.unmodifiableSet(builder.errors);
        CoreUtils.requireNonNull(errors, null);
        this.errors = errors;
    }

    public static final class Builder<Result> {

        @Nullable
        public Result value;
        @Nullable
        public Set<Integer> errors;

        @NonNull
        public final VastResult<Result> build() {
            // Either field alone is enough; only the case with both null throws
            // IllegalStateException.
            if (value == null && errors == null) {
                throw new IllegalStateException("VastResult should contain value or list of errors at least");
            }
            return new VastResult<>(this);
        }
    }
}
