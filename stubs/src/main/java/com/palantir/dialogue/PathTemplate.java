// Stand-in for the outside HTTP client library (com.palantir.dialogue): a path of fixed segments and named variables.
package com.palantir.dialogue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ListMultimap;
import java.util.List;

public final class PathTemplate {
    /** Each segment is fixed text, or a variable name when variable is true. */
    private record Segment(String text, boolean variable) {}

    private final ImmutableList<Segment> segments;

    private PathTemplate(ImmutableList<Segment> segments) {
        this.segments = segments;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Each variable takes exactly one value from params under its name; fixed segments never read params. */
    public void fill(ListMultimap<String, String> params, UrlBuilder url) {
        for (Segment segment : segments) {
            if (!segment.variable()) {
                url.pathSegment(segment.text());
                continue;
            }
            List<String> values = params.get(segment.text());
            if (values.size() != 1) {
                throw new IllegalArgumentException(
                        "Path variable " + segment.text() + " needs exactly one value, got " + values.size());
            }
            url.pathSegment(values.get(0));
        }
    }

    public static final class Builder {
        private final ImmutableList.Builder<Segment> segments = ImmutableList.builder();

        private Builder() {}

        public Builder fixed(String segment) {
            segments.add(new Segment(segment, false));
            return this;
        }

        public Builder variable(String name) {
            segments.add(new Segment(name, true));
            return this;
        }

        public PathTemplate build() {
            return new PathTemplate(segments.build());
        }
    }
}
