/*
 * Stand-in for the app's server, which lies outside this program: an HTTP server on loopback that
 * keeps its data in memory and answers the paths of the app's ApiService. Each part of the API is
 * a class beside this one that registers its routes and holds its own data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    public static final Gson GSON = new Gson();

    /** Answers one request; throws Failure for an error status. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An error status with the message the app shows. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String[] segments;
        public final Map<String, String> query;
        public final JsonElement body;
        public final String token;
        /** The body as sent, and its Content-Type: a multipart body is not JSON. */
        public final byte[] bytes;
        public final String contentType;

        Request(String method, String path, Map<String, String> query, JsonElement body, String token,
                byte[] bytes, String contentType) {
            this.method = method;
            this.path = path;
            this.segments = path.substring(1).split("/");
            this.query = query;
            this.body = body;
            this.token = token;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        public int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The path segment at index, from 0, e.g. 2 in /api/coupons/ABC gives ABC. */
        public String segment(int index) {
            return URLDecoder.decode(segments[index], StandardCharsets.UTF_8);
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String pattern, boolean authenticated, Handler handler) {
            this.method = method;
            this.pattern = pattern.substring(1).split("/");
            this.authenticated = authenticated;
            this.handler = handler;
        }

        boolean matches(Request request) {
            if (!method.equals(request.method) || pattern.length != request.segments.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(request.segments[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** Every request served, newest last. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private volatile String accessToken = "access-1";
    private volatile String refreshToken = "refresh-1";
    private int issued = 1;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        route("POST", "/api/auth/refresh", false, request -> {
            if (!refreshToken.equals(request.json().has("refreshToken")
                    ? request.json().get("refreshToken").getAsString() : null)) {
                throw new Failure(401, "Session expired");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", issueToken());
            token.addProperty("tokenExpiryTime", System.currentTimeMillis() + 3_600_000L);
            JsonObject answer = new JsonObject();
            answer.add("authToken", token);
            return answer;
        });
    }

    /** Starts on a free loopback port. */
    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** An authenticated route: it answers 401 unless the request carries the current access token. */
    public void route(String method, String path, Handler handler) {
        route(method, path, true, handler);
    }

    public void route(String method, String path, boolean authenticated, Handler handler) {
        routes.add(new Route(method, path, authenticated, handler));
    }

    /** The next request to path answers status instead. */
    public void failNext(String path, int status) {
        failures.put(path, status);
    }

    public String accessToken() {
        return accessToken;
    }

    public String refreshToken() {
        return refreshToken;
    }

    /** A session the server knows: logins answer with these tokens. */
    public synchronized String issueToken() {
        accessToken = "access-" + (++issued);
        return accessToken;
    }

    /** The access token stops working; a refresh with the refresh token issues a new one. */
    public synchronized void expireToken() {
        accessToken = "expired-" + issued;
    }

    /** The requests served at path, oldest first. */
    public List<Request> requestsTo(String path) {
        List<Request> matching = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                matching.add(request);
            }
        }
        return matching;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        byte[] file = null;
        try {
            Request request = read(exchange);
            requests.add(request);
            Integer failure = failures.remove(request.path);
            Route route = routes.stream().filter(r -> r.matches(request)).findFirst().orElse(null);
            if (failure != null) {
                throw new Failure(failure, "Server error " + failure);
            }
            if (route == null) {
                throw new Failure(404, "Not found");
            }
            if (route.authenticated && !accessToken.equals(request.token)) {
                throw new Failure(401, "Unauthorized");
            }
            Object result = route.handler.handle(request);
            // A handler's bytes are a file, sent as they are.
            file = result instanceof byte[] ? (byte[]) result : null;
            answer = result instanceof JsonElement ? result.toString() : GSON.toJson(result);
        } catch (Failure failure) {
            status = failure.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            answer = error.toString();
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            answer = error.toString();
        }
        byte[] bytes = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", file != null ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        JsonElement body = null;
        byte[] bytes;
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (!text.isBlank() && !contentType.startsWith("multipart/")) {
                body = JsonParser.parseString(text);
            }
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, body,
                exchange.getRequestHeaders().getFirst("Authorization"), bytes, contentType);
    }

    /** A page of items, as the app's limit and offset ask. */
    public static <T> List<T> page(List<T> items, int offset, int limit) {
        return new ArrayList<>(items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size())));
    }
}
