/*
 * Describes the startWatching call as a Dialogue endpoint, giving its HTTP method, path template,
 * service and endpoint names, version and tags. Client implementations hand this constant to an
 * endpoint channel factory once, and the runtime later uses it to build each request's URL from
 * the path parameters.
 */
package com.palantir.atlasdb.timelock.lock.watch;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ListMultimap;
import com.palantir.dialogue.Endpoint;
import com.palantir.dialogue.HttpMethod;
import com.palantir.dialogue.PathTemplate;
import com.palantir.dialogue.UrlBuilder;

import java.util.Optional;
import java.util.Set;

enum DialogueConjureLockWatchingEndpoints implements Endpoint {
    startWatching {
        // Two fixed segments and a "namespace" variable, which must match the key the clients put
        // in their path parameters.
        private final PathTemplate pathTemplate = PathTemplate.builder().fixed("lw").fixed("sw").variable("namespace").build();
        private final ImmutableSet<String> tags = ImmutableSet.of("server-request-context");
        @Override
        public void renderPath(ListMultimap<String, String> params, UrlBuilder url) {
            pathTemplate.fill(params, url);
        }

        @Override
        public HttpMethod httpMethod() {
            return HttpMethod.POST;
        }

        @Override
        public String serviceName() {
            return "ConjureLockWatchingService";
        }

        @Override
        public String endpointName() {
            return "startWatching";
        }

        @Override
        public String version() {
            return VERSION;
        }

        @Override
        public Set<String> tags() {
            return tags;
        }
    },
    /**
     * Ends the constant list so the static version field can be declared.
     */
    ;

    /**
     * Uses "0.0.0" when the package reports no implementation version; read lazily through
     * version(), so the constant's body never sees it before it is set.
     */
    private static final String VERSION = Optional.ofNullable(DialogueConjureLockWatchingEndpoints.class.getPackage().getImplementationVersion()).orElse("0.0.0");
}
