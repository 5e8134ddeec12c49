/*
 * Checks how Namespace and SingleNodeUpdateResponse pass through a Jackson mapper. A namespace is
 * written and read back as a bare string, whether it is a map key or a list element. The response
 * round-trips together with its namespace-keyed map. Both checks also confirm that the generated
 * builders refuse missing or null attributes.
 */
package com.palantir.atlasdb.timelock.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.base.Throwables;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class NamespaceJsonTest {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    /**
     * One value is made through the factory and one through the builder, so the test covers both
     * ways of making a namespace.
     */
    private static final Namespace NS1 = Namespace.of("ns1");
    private static final Namespace NS2 = ImmutableNamespace.builder().value("ns2").build();

    @Test
    void namespaceIsABareStringAsValueElementAndMapKey() throws Exception {
        Map<Namespace, List<Namespace>> value = Map.of(NS1, List.of(NS1, NS2));
        String json = MAPPER.writeValueAsString(value);
        assertEquals("{\"ns1\":[\"ns1\",\"ns2\"]}", json);
        // Reading back needs the TypeReference so that keys and elements become Namespace values
        // rather than plain strings.
        assertEquals(value, MAPPER.readValue(json, new TypeReference<Map<Namespace, List<Namespace>>>() {}));
        assertEquals("Namespace{value=ns1}", NS1.toString());

        assertTrue(assertThrows(IllegalStateException.class, () -> ImmutableNamespace.builder().build())
                .getMessage()
                .contains("[value]"));
        // The setter refuses null by itself, before build is ever reached.
        assertThrows(NullPointerException.class, () -> ImmutableNamespace.builder().value(null));
    }

    @Test
    void singleNodeUpdateResponseRoundTripsAndNeedsIsSuccessful() throws Exception {
        SingleNodeUpdateResponse response = ImmutableSingleNodeUpdateResponse.builder()
                .isSuccessful(false)
                .putLockedNamespaces(NS1, "lock1")
                .putLockedNamespaces(NS2, "lock2")
                .build();
        String json = MAPPER.writeValueAsString(response);
        assertTrue(json.contains("\"lockedNamespaces\":{\"ns1\":\"lock1\",\"ns2\":\"lock2\"}"), json);
        assertEquals(response, MAPPER.readValue(json, SingleNodeUpdateResponse.class));

        // Without isSuccessful the JSON cannot build the response; Jackson wraps the builder's
        // IllegalStateException, so the test digs down to the root cause.
        Exception missing = assertThrows(
                Exception.class,
                () -> MAPPER.readValue("{\"lockedNamespaces\":{\"ns1\":\"l\"}}", SingleNodeUpdateResponse.class));
        Throwable root = Throwables.getRootCause(missing);
        assertTrue(root instanceof IllegalStateException && root.getMessage().contains("[isSuccessful]"), root::toString);
    }
}
