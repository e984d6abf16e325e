package backend;

import android.app.Application;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendServerTest {
    private static final String TOKEN = "/authorizationserver/oauth/token?client_id=mobile&client_secret=mobile-secret";
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginWithWrongPasswordIsRefused() throws IOException {
        assertEquals(400, call("POST", TOKEN + "&grant_type=password&username=test@example.com&password=wrong", null, null).status);
        Reply ok = call("POST", TOKEN + "&grant_type=password&username=test@example.com&password=password1", null, null);
        assertEquals(200, ok.status);
        String access = ok.json().getString("access_token", null);
        assertEquals(200, call("GET", "/rest/v2/acme-ca/users/test@example.com", access, null).status);
        // Another user's account stays closed to this token.
        assertEquals(404, call("GET", "/rest/v2/acme-ca/users/other@example.com", access, null).status);
    }

    @Test
    public void signUpTwiceIsRefused() throws IOException {
        String client = call("POST", TOKEN + "&grant_type=client_credentials", null, null).json().getString("access_token", null);
        String body = "{\"uid\":\"new@example.com\",\"password\":\"secret12\",\"firstName\":\"New\",\"lastName\":\"User\"}";
        assertEquals(401, call("POST", "/rest/v2/acme-us/users", null, body).status);
        assertEquals(201, call("POST", "/rest/v2/acme-us/users", client, body).status);
        Reply again = call("POST", "/rest/v2/acme-us/users", client, body.replace("new@", "NEW@"));
        assertEquals(400, again.status);
        assertTrue(again.body.contains("already exists"));
        assertEquals(200, call("POST", TOKEN + "&grant_type=password&username=new@example.com&password=secret12", null, null).status);
    }

    @Test
    public void expiredTokenIsRefusedUntilRefreshed() throws IOException {
        JsonObject login = call("POST", TOKEN + "&grant_type=password&username=test@example.com&password=password1", null, null).json();
        server.advanceClock(login.getInt("expires_in", 0) * 1000L + 1);
        assertEquals(401, call("GET", "/rest/v2/acme-ca/users/test@example.com", login.getString("access_token", null), null).status);

        Reply refreshed = call("POST", TOKEN + "&grant_type=refresh_token&refresh_token=" + login.getString("refresh_token", null), null, null);
        assertEquals(200, refreshed.status);
        String access = refreshed.json().getString("access_token", null);
        assertNotEquals(login.getString("access_token", null), access);
        assertEquals(200, call("GET", "/rest/v2/acme-ca/users/test@example.com", access, null).status);
        assertEquals(400, call("POST", TOKEN + "&grant_type=refresh_token&refresh_token=unknown", null, null).status);
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        JsonObject json() {
            return Json.parse(body).asObject();
        }
    }

    private Reply call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return new Reply(status, text);
    }
}
