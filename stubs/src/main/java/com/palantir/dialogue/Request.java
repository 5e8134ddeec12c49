// Stand-in for the outside HTTP client library (com.palantir.dialogue): a request's header and path parameters and its optional body.
package com.palantir.dialogue;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ListMultimap;
import java.util.Optional;

/**
 * Builder collects header and path parameters in insertion order, allowing repeated keys, plus an
 * optional body; build freezes them into immutable multimaps that the accessors return.
 */
public final class Request {
    private final ImmutableListMultimap<String, String> headerParams;
    private final ImmutableListMultimap<String, String> pathParams;
    private final Optional<RequestBody> body;

    private Request(Builder builder) {
        this.headerParams = builder.headerParams.build();
        this.pathParams = builder.pathParams.build();
        this.body = builder.body;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListMultimap<String, String> headerParams() {
        return headerParams;
    }

    public ListMultimap<String, String> pathParams() {
        return pathParams;
    }

    public Optional<RequestBody> body() {
        return body;
    }

    public static final class Builder {
        private final ImmutableListMultimap.Builder<String, String> headerParams = ImmutableListMultimap.builder();
        private final ImmutableListMultimap.Builder<String, String> pathParams = ImmutableListMultimap.builder();
        private Optional<RequestBody> body = Optional.empty();

        private Builder() {}

        public Builder putHeaderParams(String key, String value) {
            headerParams.put(key, value);
            return this;
        }

        public Builder putPathParams(String key, String value) {
            pathParams.put(key, value);
            return this;
        }

        public Builder body(RequestBody value) {
            body = Optional.of(value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
