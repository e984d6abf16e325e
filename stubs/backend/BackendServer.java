// Stands in for the app's backend (tokens and users, stores, the killswitch service, and the endpoints
// other parts register below): the JDK's HTTP server on 127.0.0.1, in memory, serving the data files
// shipped in stubs/backend/data. Started by the tests and the start command; the app's environment
// setting points its API base URL at baseUrl().
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A group of endpoints; each registers its routes on the server it is given. */
    public interface Endpoints {
        void register(BackendServer server);
    }

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request);
    }

    /** The endpoint groups the server runs: one line a group. */
    private static List<Endpoints> endpoints() {
        ProjectEndpoints projects = new ProjectEndpoints();
        return Arrays.asList(
                new AuthEndpoints(),
                new StoreEndpoints(),
                new KillswitchEndpoints(),
                mount(new CatalogueEndpoints(), "/rest/v2/{site}/catalogs/**", "/rest/v2/{site}/products/**", "/rest/v2/{site}/roomconfigurator"),
                mount(projects, "/rest/v2/{site}/users/{email}/projects/**"),
                mount(new EstimatorEndpoints(projects), "/rest/v2/{site}/estimator/**", "/rest/v2/{site}/estimators/**")
        );
    }

    /**
     * A whole HttpHandler answering every method on the given paths ("**" at the end matches the rest
     * of the path), for endpoint groups that read the exchange themselves.
     */
    public static Endpoints mount(HttpHandler handler, String... pathPatterns) {
        return server -> {
            for (String pattern : pathPatterns) {
                server.mounts.add(new Route("*", pattern, null));
                server.mountHandlers.add(handler);
            }
        };
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final List<Route> mounts = new ArrayList<>();
    private final List<HttpHandler> mountHandlers = new ArrayList<>();
    private long clockOffsetMillis;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1 on a free port with every endpoint group registered. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            BackendServer server = new BackendServer(http);
            for (Endpoints group : endpoints()) {
                group.register(server);
            }
            http.createContext("/", server::dispatch);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Points the app's environment at this server: the run's settings the environment configs read
     * (app.env.ConfigOverride: "app.apiBaseUrl", "app.apiKey") take this server's URL and the mobile
     * client's secret. Call it before the Application starts.
     */
    public BackendServer useForApp() {
        System.setProperty("app.apiBaseUrl", baseUrl());
        for (JsonValue client : dataJson("auth.json").asObject().get("clients").asArray()) {
            if ("mobile".equals(client.asObject().getString("id", ""))) {
                System.setProperty("app.apiKey", client.asObject().getString("secret", ""));
            }
        }
        return this;
    }

    /** "http://127.0.0.1:{port}", the value the app's API base URL takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's time; tests move it on to let tokens expire. */
    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public void advanceClock(long millis) {
        clockOffsetMillis += millis;
    }

    /**
     * Adds a route. The path pattern is matched against the whole request path; "{name}" matches one
     * path segment and is handed to the handler as a path parameter.
     */
    public void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, pathPattern, handler));
    }

    /** The text of a data file shipped in stubs/backend/data. */
    public static String data(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data/" + name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Path file = Paths.get("stubs/backend/data", name);
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("backend data file " + name, e);
        }
    }

    public static JsonValue dataJson(String name) {
        return Json.parse(data(name));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            // Repeated slashes count as one (the token client joins ".../authorizationserver/" and "/oauth/token").
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String method = exchange.getRequestMethod();
            response = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = route.match(path);
                if (params == null) {
                    continue;
                }
                pathKnown = true;
                if (route.method.equalsIgnoreCase(method)) {
                    Request request = new Request(method, path, params,
                            parseQuery(exchange.getRequestURI().getRawQuery()),
                            exchange.getRequestHeaders().getFirst("Authorization"),
                            new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    response = route.handler.handle(request);
                    break;
                }
            }
            if (response == null && !pathKnown) {
                for (int i = 0; i < mounts.size(); i++) {
                    if (mounts.get(i).match(path) != null) {
                        mountHandlers.get(i).handle(exchange);
                        return;
                    }
                }
            }
            if (response == null) {
                response = pathKnown ? Response.error(405, "MethodNotAllowedError", "Method " + method + " not allowed")
                        : Response.error(404, "UnknownResourceError", "No resource at " + path);
            }
        } catch (RuntimeException e) {
            response = Response.error(500, "ServerError", String.valueOf(e));
        }
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(name), decode(value));
        }
        return query;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String pathPattern, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pathPattern);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(pathPattern.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            String rest = pathPattern.substring(last);
            boolean anyRest = rest.endsWith("/**");
            if (anyRest) {
                rest = rest.substring(0, rest.length() - 3);
            }
            regex.append(Pattern.quote(rest));
            this.pattern = Pattern.compile(regex + (anyRest ? "(?:/.*)?" : "/?"));
        }

        Map<String, String> match(String path) {
            Matcher m = pattern.matcher(path);
            if (!m.matches()) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < names.size(); i++) {
                params.put(names.get(i), decode(m.group(i + 1)));
            }
            return params;
        }
    }

    /** One request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final String authorization;
        public final String body;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                String authorization, String body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }

        public String param(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        /** A parameter of a form-encoded (application/x-www-form-urlencoded) body, or null. */
        public String form(String name) {
            return parseQuery(body).get(name);
        }

        /** The token of an "Authorization: Bearer …" header, or null. */
        public String bearerToken() {
            // "Bearer", one space, the token (RFC 6750); anything else carries no token.
            if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return null;
            }
            String token = authorization.substring(7).trim();
            return token.isEmpty() ? null : token;
        }

        public JsonValue json() {
            return Json.parse(body);
        }
    }

    /** One answer: status, content type and text. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, JsonValue value) {
            return new Response(status, "application/json;charset=UTF-8", value.toString());
        }

        public static Response json(int status, String text) {
            return new Response(status, "application/json;charset=UTF-8", text);
        }

        public static Response empty(int status) {
            return new Response(status, "application/json;charset=UTF-8", "");
        }

        /** The backend's error body: {"errors":[{"type","message"}]}. */
        public static Response error(int status, String type, String message) {
            return json(status, Json.object().add("errors", Json.array().add(
                    Json.object().add("type", type).add("message", message))));
        }
    }
}
