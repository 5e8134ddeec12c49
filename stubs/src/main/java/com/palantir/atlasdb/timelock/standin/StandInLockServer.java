// A stand-in server, not part of the library: a small lock and timestamp server on the loopback address that answers
// the backup, restore and lock watch endpoints the HTTP clients call, working on plain JSON trees.
package com.palantir.atlasdb.timelock.standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Per namespace it keeps a timestamp counter, the backup token it issued last and still holds, and the set of watched
 * lock references. Every request must be a POST carrying "Authorization: Bearer " and the token the server was started
 * with: missing or not a bearer header gives 401, another token 403; malformed JSON gives 400, an unknown path 404.
 */
public final class StandInLockServer implements AutoCloseable {
    private final ObjectMapper mapper = new ObjectMapper();
    private final String bearerToken;
    private final HttpServer server;
    private final Map<String, Long> timestamps = new HashMap<>();
    private final Map<String, JsonNode> heldTokens = new HashMap<>();
    private final Map<String, Set<JsonNode>> watches = new HashMap<>();
    private final List<String> loggedStates = new ArrayList<>();

    private StandInLockServer(String bearerToken) throws IOException {
        this.bearerToken = bearerToken;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free loopback port; requests must carry this bearer token. */
    public static StandInLockServer start(String bearerToken) {
        try {
            StandInLockServer result = new StandInLockServer(bearerToken);
            result.server.start();
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public URI uri() {
        InetSocketAddress address = server.getAddress();
        return URI.create("http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/");
    }

    /** The references watched in the namespace, as JSON trees. */
    public synchronized Set<JsonNode> watchedReferences(String namespace) {
        return new LinkedHashSet<>(watches.getOrDefault(namespace, Set.of()));
    }

    /** Each state the server was asked to log, in order. */
    public synchronized List<String> loggedStates() {
        return List.copyOf(loggedStates);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, error("METHOD_NOT_ALLOWED"));
            } else if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, error("MISSING_CREDENTIALS"));
            } else if (!auth.substring("Bearer ".length()).equals(bearerToken)) {
                send(exchange, 403, error("PERMISSION_DENIED"));
            } else {
                String path = exchange.getRequestURI().getRawPath();
                byte[] body = exchange.getRequestBody().readAllBytes();
                JsonNode request;
                try {
                    request = body.length == 0 ? mapper.createObjectNode() : mapper.readTree(body);
                } catch (JsonProcessingException e) {
                    send(exchange, 400, error("INVALID_ARGUMENT"));
                    return;
                }
                JsonNode answer;
                synchronized (this) {
                    answer = answer(path, request);
                }
                if (answer == null) {
                    send(exchange, 404, error("NOT_FOUND"));
                } else {
                    send(exchange, answer.isMissingNode() ? 204 : 200, answer);
                }
            }
        }
    }

    /** The answer to a request, a missing node for "no content", or null for an unknown path. */
    private JsonNode answer(String path, JsonNode request) {
        switch (path) {
            case "/backup/prepare":
                return prepare(request);
            case "/backup/refresh":
                return refresh(request);
            case "/backup/complete":
                return complete(request);
            case "/restore/complete":
                return restore(request);
            default:
                break;
        }
        String watched = namespaceAfter("/lw/sw/", path);
        if (watched != null) {
            request.path("references").forEach(watches.computeIfAbsent(watched, ns -> new LinkedHashSet<>())::add);
            return mapper.missingNode();
        }
        String logged = namespaceAfter("/lw/diagnostics/logState/", path);
        if (logged != null) {
            String line = "lock watch state for " + logged + ": " + watches.getOrDefault(logged, Set.of());
            loggedStates.add(line);
            System.err.println(line);
            return mapper.missingNode();
        }
        return null;
    }

    /** The decoded namespace when the raw path is the prefix and one more segment, else null. */
    private static String namespaceAfter(String prefix, String path) {
        String segment = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
        return segment.isEmpty() || segment.contains("/") ? null : URLDecoder.decode(segment, StandardCharsets.UTF_8);
    }

    private JsonNode prepare(JsonNode request) {
        ObjectNode answer = mapper.createObjectNode();
        ArrayNode successful = answer.putArray("successful");
        Set<String> namespaces = new LinkedHashSet<>();
        request.path("namespaces").forEach(ns -> namespaces.add(ns.asText()));
        for (String ns : namespaces) {
            ObjectNode token = successful.addObject();
            token.put("namespace", ns);
            token.putObject("lockToken").put("requestId", UUID.randomUUID().toString());
            token.put("immutableTimestamp", fresh(ns));
            token.put("backupStartTimestamp", fresh(ns));
            heldTokens.put(ns, token);
        }
        return answer;
    }

    private JsonNode refresh(JsonNode request) {
        ObjectNode answer = mapper.createObjectNode();
        ArrayNode refreshed = answer.putArray("refreshedTokens");
        for (JsonNode token : request.path("tokens")) {
            if (isHeld(token)) {
                refreshed.add(token);
            }
        }
        return answer;
    }

    private JsonNode complete(JsonNode request) {
        ObjectNode answer = mapper.createObjectNode();
        ArrayNode completed = answer.putArray("successfulBackups");
        for (JsonNode token : request.path("backupTokens")) {
            if (isHeld(token)) {
                String ns = token.path("namespace").asText();
                heldTokens.remove(ns);
                completed.addObject()
                        .put("namespace", ns)
                        .put("immutableTimestamp", token.path("immutableTimestamp").asLong())
                        .put("backupStartTimestamp", token.path("backupStartTimestamp").asLong())
                        .put("backupEndTimestamp", fresh(ns));
            }
        }
        return answer;
    }

    /** Accepts each backup filed under its own namespace, and moves that namespace's timestamps past its end. */
    private JsonNode restore(JsonNode request) {
        ObjectNode answer = mapper.createObjectNode();
        ArrayNode namespaces = answer.putArray("successfulNamespaces");
        request.path("completedBackups").fields().forEachRemaining(entry -> {
            String ns = entry.getKey();
            if (ns.equals(entry.getValue().path("namespace").asText())) {
                timestamps.merge(ns, entry.getValue().path("backupEndTimestamp").asLong(), Math::max);
                namespaces.add(ns);
            }
        });
        return answer;
    }

    /** Whether the token equals, field by field, the one held for its namespace. */
    private boolean isHeld(JsonNode token) {
        JsonNode held = heldTokens.get(token.path("namespace").asText());
        return held != null
                && held.path("lockToken").path("requestId").asText()
                        .equals(token.path("lockToken").path("requestId").asText())
                && held.path("immutableTimestamp").asLong() == token.path("immutableTimestamp").asLong()
                && held.path("backupStartTimestamp").asLong() == token.path("backupStartTimestamp").asLong();
    }

    private long fresh(String namespace) {
        return timestamps.merge(namespace, 1L, Long::sum);
    }

    private JsonNode error(String name) {
        return mapper.createObjectNode().put("errorCode", name).put("errorName", "StandInLockServer:" + name);
    }

    private void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        if (status == 204) {
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
