package com.palantir.atlasdb.http.v2;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
        from = "ResultOrThrowable",
        generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
final class ImmutableResultOrThrowable implements ResultOrThrowable {
    private final boolean isSuccessful;
    private final @Nullable Object result;
    private final @Nullable Throwable throwable;

    private ImmutableResultOrThrowable(
            boolean isSuccessful,
            @Nullable Object result,
            @Nullable Throwable throwable) {
        this.isSuccessful = isSuccessful;
        this.result = result;
        this.throwable = throwable;
    }

    /**
     * @return The value of the {@code isSuccessful} attribute
     */
    @Override
    public boolean isSuccessful() {
        return isSuccessful;
    }

    /**
     * @return The value of the {@code result} attribute
     */
    @Override
    public Optional<Object> result() {
        return Optional.ofNullable(result);
    }

    /**
     * @return The value of the {@code throwable} attribute
     */
    @Override
    public Optional<Throwable> throwable() {
        return Optional.ofNullable(throwable);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ResultOrThrowable#isSuccessful() isSuccessful} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isSuccessful
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableResultOrThrowable withIsSuccessful(boolean value) {
        if (this.isSuccessful == value) return this;
        return validate(new ImmutableResultOrThrowable(value, this.result, this.throwable));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ResultOrThrowable#result() result} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for result
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableResultOrThrowable withResult(Object value) {
        Object newValue = Objects.requireNonNull(value, "result");
        if (this.result == newValue) return this;
        return validate(new ImmutableResultOrThrowable(this.isSuccessful, newValue, this.throwable));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ResultOrThrowable#result() result} attribute.
     * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for result
     * @return A modified copy of {@code this} object
     */
    public final ImmutableResultOrThrowable withResult(Optional<? extends Object> optional) {
        Object value = optional.orElse(null);
        if (this.result == value) return this;
        return validate(new ImmutableResultOrThrowable(this.isSuccessful, value, this.throwable));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ResultOrThrowable#throwable() throwable} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for throwable
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableResultOrThrowable withThrowable(Throwable value) {
        Throwable newValue = Objects.requireNonNull(value, "throwable");
        if (this.throwable == newValue) return this;
        return validate(new ImmutableResultOrThrowable(this.isSuccessful, this.result, newValue));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ResultOrThrowable#throwable() throwable} attribute.
     * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for throwable
     * @return A modified copy of {@code this} object
     */
    public final ImmutableResultOrThrowable withThrowable(Optional<? extends Throwable> optional) {
        Throwable value = optional.orElse(null);
        if (this.throwable == value) return this;
        return validate(new ImmutableResultOrThrowable(this.isSuccessful, this.result, value));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableResultOrThrowable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableResultOrThrowable
                && equalTo(0, (ImmutableResultOrThrowable) another);
    }

    private boolean equalTo(int synthetic, ImmutableResultOrThrowable another) {
        return isSuccessful == another.isSuccessful
                && Objects.equals(result, another.result)
                && Objects.equals(throwable, another.throwable);
    }

    /**
     * Computes a hash code from attributes: {@code isSuccessful}, {@code result}, {@code throwable}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Booleans.hashCode(isSuccessful);
        h += (h << 5) + Objects.hashCode(result);
        h += (h << 5) + Objects.hashCode(throwable);
        return h;
    }

    /**
     * Prints the immutable value {@code ResultOrThrowable} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("ResultOrThrowable")
                .omitNullValues()
                .add("isSuccessful", isSuccessful)
                .add("result", result)
                .add("throwable", throwable)
                .toString();
    }

    private static ImmutableResultOrThrowable validate(ImmutableResultOrThrowable instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link ResultOrThrowable} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ResultOrThrowable instance
     */
    public static ImmutableResultOrThrowable copyOf(ResultOrThrowable instance) {
        if (instance instanceof ImmutableResultOrThrowable) {
            return (ImmutableResultOrThrowable) instance;
        }
        return ImmutableResultOrThrowable.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableResultOrThrowable ImmutableResultOrThrowable}.
     * <pre>
     * ImmutableResultOrThrowable.builder()
     *    .isSuccessful(boolean) // required {@link ResultOrThrowable#isSuccessful() isSuccessful}
     *    .result(Object) // optional {@link ResultOrThrowable#result() result}
     *    .throwable(Throwable) // optional {@link ResultOrThrowable#throwable() throwable}
     *    .build();
     * </pre>
     * @return A new ImmutableResultOrThrowable builder
     */
    public static ImmutableResultOrThrowable.Builder builder() {
        return new ImmutableResultOrThrowable.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableResultOrThrowable ImmutableResultOrThrowable}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(
            from = "ResultOrThrowable",
            generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_IS_SUCCESSFUL = 0x1L;
        private long initBits = 0x1L;

        private boolean isSuccessful;
        private @Nullable Object result;
        private @Nullable Throwable throwable;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ResultOrThrowable} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(ResultOrThrowable instance) {
            Objects.requireNonNull(instance, "instance");
            isSuccessful(instance.isSuccessful());
            Optional<Object> resultOptional = instance.result();
            if (resultOptional.isPresent()) {
                result(resultOptional);
            }
            Optional<Throwable> throwableOptional = instance.throwable();
            if (throwableOptional.isPresent()) {
                throwable(throwableOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link ResultOrThrowable#isSuccessful() isSuccessful} attribute.
         * @param isSuccessful The value for isSuccessful 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder isSuccessful(boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
            initBits &= ~INIT_BIT_IS_SUCCESSFUL;
            return this;
        }

        /**
         * Initializes the optional value {@link ResultOrThrowable#result() result} to result.
         * @param result The value for result
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder result(Object result) {
            this.result = Objects.requireNonNull(result, "result");
            return this;
        }

        /**
         * Initializes the optional value {@link ResultOrThrowable#result() result} to result.
         * @param result The value for result
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder result(Optional<? extends Object> result) {
            this.result = result.orElse(null);
            return this;
        }

        /**
         * Initializes the optional value {@link ResultOrThrowable#throwable() throwable} to throwable.
         * @param throwable The value for throwable
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder throwable(Throwable throwable) {
            this.throwable = Objects.requireNonNull(throwable, "throwable");
            return this;
        }

        /**
         * Initializes the optional value {@link ResultOrThrowable#throwable() throwable} to throwable.
         * @param throwable The value for throwable
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder throwable(Optional<? extends Throwable> throwable) {
            this.throwable = throwable.orElse(null);
            return this;
        }

        /**
         * Builds a new {@link ImmutableResultOrThrowable ImmutableResultOrThrowable}.
         * @return An immutable instance of ResultOrThrowable
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableResultOrThrowable build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return ImmutableResultOrThrowable.validate(new ImmutableResultOrThrowable(isSuccessful, result, throwable));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_IS_SUCCESSFUL) != 0) attributes.add("isSuccessful");
            return "Cannot build ResultOrThrowable, some of required attributes are not set " + attributes;
        }
    }
}
