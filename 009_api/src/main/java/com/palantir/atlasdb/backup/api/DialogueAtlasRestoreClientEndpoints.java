/*
 * Describes the single restore endpoint to Dialogue: POST to the fixed path restore/complete, its
 * service and endpoint names, and the client version.
 */
package com.palantir.atlasdb.backup.api;

import com.google.common.collect.ListMultimap;
import com.palantir.dialogue.Endpoint;
import com.palantir.dialogue.HttpMethod;
import com.palantir.dialogue.PathTemplate;
import com.palantir.dialogue.UrlBuilder;

import java.util.Optional;

enum DialogueAtlasRestoreClientEndpoints implements Endpoint {
    completeRestore {
        private final PathTemplate pathTemplate =
                PathTemplate.builder().fixed("restore").fixed("complete").build();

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
            return "AtlasRestoreClient";
        }

        @Override
        public String endpointName() {
            return "completeRestore";
        }

        @Override
        public String version() {
            return VERSION;
        }
    };

    /**
     * The package's manifest Implementation-Version, falling back to 0.0.0 when the package
     * reports none; read once when the enum class initializes.
     */
    private static final String VERSION =
            Optional.ofNullable(DialogueAtlasRestoreClientEndpoints.class
                            .getPackage()
                            .getImplementationVersion())
                    .orElse("0.0.0");
}
