// Stand-in for the app's backend (shared plumbing of the catalogue, project and estimator endpoints):
// reads the data files under stubs/backend/data and writes JSON answers.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EndpointSupport {

    /** The part of a path after "/rest/v2/{country}/", e.g. "products/searchV2". */
    private static final Pattern API_PATH = Pattern.compile(".*?/rest/v2/[^/]+/(.*)");

    private EndpointSupport() {
    }

    /** The data folder: the system property backend.data, else stubs/backend/data under the working folder. */
    static Path dataDir() {
        String dir = System.getProperty("backend.data");
        return dir != null ? Paths.get(dir) : Paths.get(System.getProperty("user.dir"), "stubs", "backend", "data");
    }

    /** A data file from the classpath (backend/data/…), else from the data folder. */
    static JsonValue readData(String relative) {
        try (InputStream in = EndpointSupport.class.getResourceAsStream("/backend/data/" + relative)) {
            if (in != null) return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend data file unreadable: " + relative, e);
        }
        try (Reader reader = Files.newBufferedReader(dataDir().resolve(relative), StandardCharsets.UTF_8)) {
            return Json.parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("backend data file missing: " + relative, e);
        }
    }

    static boolean dataExists(String relative) {
        return EndpointSupport.class.getResource("/backend/data/" + relative) != null
                || Files.isRegularFile(dataDir().resolve(relative));
    }

    /** The API path below the country segment, without the query; null when the request is not under /rest/v2/. */
    static String apiPath(HttpExchange exchange) {
        Matcher m = API_PATH.matcher(exchange.getRequestURI().getRawPath());
        return m.matches() ? m.group(1) : null;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(key), decode(value));
        }
        return result;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static JsonValue body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? Json.object() : Json.parse(text);
        }
    }

    static void send(HttpExchange exchange, int status, JsonValue json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static void notFound(HttpExchange exchange, String what) throws IOException {
        send(exchange, 404, Json.object().add("errors", Json.array().add(
                Json.object().add("type", "UnknownIdentifierError").add("message", what + " not found"))));
    }

    static void badRequest(HttpExchange exchange, String message) throws IOException {
        send(exchange, 400, Json.object().add("errors", Json.array().add(
                Json.object().add("type", "ValidationError").add("message", message))));
    }

    static String method(HttpExchange exchange) {
        return exchange.getRequestMethod().toUpperCase();
    }
}
