// Stand-in for the outside HTTP client library (com.palantir.dialogue): builds a URL from a base URL and path segments.
package com.palantir.dialogue;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UrlBuilder {
    private final StringBuilder url;

    private UrlBuilder(String base) {
        this.url = new StringBuilder(base);
    }

    /** Starts from the base's scheme, authority and path, without a trailing slash. */
    public static UrlBuilder from(URI base) {
        String path = base.getRawPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return new UrlBuilder(base.getScheme() + "://" + base.getRawAuthority() + path);
    }

    /** Appends "/" and the segment, percent-encoded, so a "/" inside it stays part of the segment. */
    public UrlBuilder pathSegment(String segment) {
        url.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        return this;
    }

    public URI build() {
        return URI.create(url.toString());
    }
}
