/*
 * Describes each backup endpoint to Dialogue: its POST method, fixed URL path, service and
 * endpoint names, and the client version. Each constant holds its own PathTemplate made only of
 * fixed segments, so rendering a path needs no parameters. VERSION is read once from the package
 * when the enum class initializes.
 */
package com.palantir.atlasdb.backup.api;

import com.google.common.collect.ListMultimap;
import com.palantir.dialogue.Endpoint;
import com.palantir.dialogue.HttpMethod;
import com.palantir.dialogue.PathTemplate;
import com.palantir.dialogue.UrlBuilder;

import java.util.Optional;

/**
 * The backup client adapters hand these constants to their EndpointChannelFactory to bind one
 * channel per endpoint.
 */
enum DialogueAtlasBackupClientEndpoints implements Endpoint {
    prepareBackup {
        // Example: filling this template after the service's base URL appends the segments backup
        // and prepare, giving base/backup/prepare.
        private final PathTemplate pathTemplate =
                PathTemplate.builder().fixed("backup").fixed("prepare").build();

        @Override
        public void renderPath(ListMultimap<String, String> params, UrlBuilder url) {
            // params is passed through, but with no placeholders in the template only the fixed
            // segments are added.
            pathTemplate.fill(params, url);
        }

        @Override
        public HttpMethod httpMethod() {
            return HttpMethod.POST;
        }

        @Override
        public String serviceName() {
            // All three constants report the same service name and differ only in endpoint name
            // and path.
            return "AtlasBackupClient";
        }

        @Override
        public String endpointName() {
            return "prepareBackup";
        }

        @Override
        public String version() {
            return VERSION;
        }
    },

    refreshBackup {
        private final PathTemplate pathTemplate =
                PathTemplate.builder().fixed("backup").fixed("refresh").build();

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
            return "AtlasBackupClient";
        }

        @Override
        public String endpointName() {
            return "refreshBackup";
        }

        @Override
        public String version() {
            return VERSION;
        }
    },

    completeBackup {
        private final PathTemplate pathTemplate =
                PathTemplate.builder().fixed("backup").fixed("complete").build();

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
            return "AtlasBackupClient";
        }

        @Override
        public String endpointName() {
            return "completeBackup";
        }

        @Override
        public String version() {
            return VERSION;
        }
    };

    /**
     * Uses the manifest Implementation-Version of the package, or 0.0.0 when none is recorded.
     * Constants are built before this field, but version() reads it only when called, after class
     * initialization.
     */
    private static final String VERSION =
            Optional.ofNullable(DialogueAtlasBackupClientEndpoints.class
                            .getPackage()
                            .getImplementationVersion())
                    .orElse("0.0.0");
}
