/*
 * Sends request tasks to a local JDK HTTP server on a free loopback port and checks how each
 * outcome reaches a promise. One path answers a fixed JSON object after a pause the test can set;
 * the other answers 404 with no body. Each task uses ImmediateQueue for all three queue slots and
 * a client backed by a disk cache in a fresh temporary directory. It also gets a message bridge
 * that returns an Authorization header, and a parser that reads the name field.
 */
package app.operation;

import android.app.Application;

import app.http.AbstractResponseMapper;
import app.http.HttpBody;
import app.http.HttpMethod;
import app.http.HttpRequest;
import bridge.MessageBridge;
import com.dralanor.scratch.core.event.PromiseUtils;
import com.sun.net.httpserver.HttpServer;
import httpclient.HttpClientImpl;
import httpengine.DiskCache;
import json.JsonValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTaskTest {
    private HttpServer server;
    /**
     * Set on the test thread and read on the server's handler thread, which is why it is volatile.
     * It stays 0 unless a test sets it.
     */
    private volatile long delayMs;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which baseUrl reads back. A backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/v2/items", exchange -> {
            try {
                // Pauses before answering so slow responses can be tested. An interrupt simply
                // ends the pause early.
                Thread.sleep(delayMs);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "{\"name\":\"Kerdi board\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed here is the byte count of the UTF-8 body, which is known before
            // the headers are sent.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/rest/v2/missing", exchange -> {
            // A length of -1 means no body follows. close then ends the exchange without writing
            // any response stream.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops with no grace period, so each test's server is gone before the next test starts
        // one on a new port.
        server.stop(0);
    }

    private String baseUrl() {
        // The trailing slash lets the task's relative path, such as items or missing, land under
        // /rest/v2/.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/rest/v2/";
    }

    /**
     * A plain GET with no body and no headers. Its url is only the path below the base URL.
     */
    private static HttpRequest get(String path, Map<String, Object> parameters) {
        return new HttpRequest() {
            public HttpBody getBody() { return null; }
            public Map<String, String> getHeaders() { return Collections.emptyMap(); }
            public HttpMethod getMethod() { return HttpMethod.GET; }
            public Map<String, Object> getParameters() { return parameters; }
            public String getUrl() { return path; }
        };
    }

    /**
     * Answers every outgoing message with an Authorization map holding a bearer value.
     * handleMessage returns false for every incoming message.
     */
    private static final MessageBridge BEARER = new MessageBridge() {
        public boolean handleMessage(String group, int instanceId, String name, Map<String, String> params) {
            return false;
        }

        public void sendMessage(String name, Map<String, Object> params, ResponseCallback callback) {
            callback.onResponse(Collections.singletonMap("Authorization", "Bearer user-token"));
        }
    };

    private RequestTask<String> task(String path, Map<String, Object> parameters) throws Exception {
        // Each task gets its own new cache directory, so no cached response is shared between
        // tasks.
        File cacheDir = Files.createTempDirectory("http-cache").toFile();
        return RequestTask.<String>builder()
                .url(baseUrl())
                .scheme(ImmediateQueue.getInstance())
                .headers(ImmediateQueue.getInstance())
                .handler(ImmediateQueue.getInstance())
                .method(new HttpClientImpl.Builder()
                        .client(new httpengine.HttpRequest.Builder().cache(new DiskCache(cacheDir, 1 << 20)).build())
                        .build())
                .cache(BEARER)
                .config(get(path, parameters))
                .parser(new AbstractResponseMapper<String>() {
                    @Override
                    public String parse(JsonValue json) {
                        // Reads name from the top-level JSON object. For the items path this is
                        // the one string the server sends.
                        return json.asObject().getString("name");
                    }
                })
                .build();
    }

    @Test
    public void nonSuccessStatusRejectsWithTheStatusCode() throws Exception {
        List<String> names = new ArrayList<>();
        List<TaskError> errors = new ArrayList<>();

        // Every stage runs on ImmediateQueue, so the promise settles inside this chain and the
        // lists can be checked straight after.
        PromiseUtils.fromGenericTask(task("missing", Collections.emptyMap()))
                .onSuccess(names::add)
                .onError(errors::add);

        assertTrue(names.isEmpty());
        assertEquals(1, errors.size());
        // The HTTP status arrives as the error's code, and the success callback never runs.
        assertEquals(404, errors.get(0).getCode());
    }

    @Test
    public void aServerAnsweringAfterAFifthOfASecondStillSucceeds() throws Exception {
        // The handler sleeps 200 ms before answering, and the task is still expected to deliver
        // the parsed name.
        delayMs = 200;
        List<String> names = new ArrayList<>();
        List<TaskError> errors = new ArrayList<>();

        PromiseUtils.fromGenericTask(task("items", Collections.emptyMap()))
                .onSuccess(names::add)
                .onError(errors::add);

        assertEquals(List.of("Kerdi board"), names);
        assertTrue(errors.isEmpty());
    }
}
