package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Starts one handler on 127.0.0.1 under /rest/v2/ and calls it over HTTP. */
final class EndpointClient implements AutoCloseable {
    final HttpServer server;
    int status;

    EndpointClient(HttpHandler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/v2/", handler);
        server.start();
    }

    JsonValue call(String method, String path, String body) throws IOException {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/rest/v2/acme-us/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? null : Json.parse(text);
    }

    JsonValue get(String path) throws IOException {
        return call("GET", path, null);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
