// Stands in for the backend's authorization server and user accounts: OAuth tokens
// ({apiBaseUrl}/authorizationserver/oauth/token, a form-encoded POST body with grants password /
// client_credentials / refresh_token)
// and the users of {apiBaseUrl}/rest/v2/{site}/users (sign-up, read, update, delete, forgotten password).
// Users start from data/users.json and live in memory; tokens expire after the lifetimes in data/auth.json.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AuthEndpoints implements BackendServer.Endpoints {

    private static final class Token {
        final String value;
        final String user; // null for a client token
        final long expiresAt;

        Token(String value, String user, long expiresAt) {
            this.value = value;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>(); // refresh token -> user
    private final List<String> passwordEmails = new ArrayList<>();
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    private int accessTokenSeconds;
    private int minPasswordLength;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        JsonObject auth = BackendServer.dataJson("auth.json").asObject();
        for (JsonValue client : auth.get("clients").asArray()) {
            clients.put(client.asObject().getString("id", ""), client.asObject().getString("secret", ""));
        }
        accessTokenSeconds = auth.getInt("accessTokenSeconds", 3600);
        minPasswordLength = auth.getInt("minPasswordLength", 6);
        for (JsonValue entry : BackendServer.dataJson("users.json").asArray()) {
            JsonObject user = entry.asObject();
            String password = user.getString("password", "");
            user.remove("password");
            String uid = user.getString("uid", "").toLowerCase();
            users.put(uid, user);
            passwords.put(uid, password);
        }

        server.route("POST", "/authorizationserver/oauth/token", this::token);
        server.route("POST", "/rest/v2/{site}/users", this::signUp);
        server.route("GET", "/rest/v2/{site}/users/{email}", this::getUser);
        server.route("PUT", "/rest/v2/{site}/users/{email}", this::updateUser);
        server.route("DELETE", "/rest/v2/{site}/users/{email}", this::deleteUser);
        server.route("POST", "/rest/v2/{site}/forgottenpasswordtokens", this::forgottenPassword);
    }

    private BackendServer.Response token(BackendServer.Request request) {
        String clientId = request.form("client_id");
        String secret = clients.get(clientId == null ? "" : clientId);
        if (secret == null || !secret.equals(request.form("client_secret"))) {
            return oauthError(401, "invalid_client", "Bad client credentials");
        }
        String grant = request.form("grant_type");
        if ("client_credentials".equals(grant)) {
            return tokenResponse(null, false);
        }
        if ("password".equals(grant)) {
            String user = lower(request.form("username"));
            String password = request.form("password");
            if (user == null || password == null || !password.equals(passwords.get(user))) {
                return oauthError(400, "invalid_grant", "Bad credentials");
            }
            return tokenResponse(user, true);
        }
        if ("refresh_token".equals(grant)) {
            String refresh = request.form("refresh_token");
            String user = refresh == null ? null : refreshTokens.get(refresh);
            if (user == null || !users.containsKey(user)) {
                return oauthError(400, "invalid_grant", "Invalid refresh token");
            }
            // The refresh token is looked up for whichever client passed the check at the top,
            // since the stub does not record which client each refresh token was issued to; RFC
            // 6749 has the server also make sure that the refresh token was issued to the
            // authenticated client.
            return tokenResponse(user, refresh);
        }
        return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
    }

    private BackendServer.Response tokenResponse(String user, boolean withRefresh) {
        String refresh = null;
        if (withRefresh) {
            refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, user);
        }
        return tokenResponse(user, refresh);
    }

    private BackendServer.Response tokenResponse(String user, String refresh) {
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(access, user, server.now() + accessTokenSeconds * 1000L));
        JsonObject body = Json.object()
                .add("access_token", access)
                .add("token_type", "bearer")
                .add("expires_in", accessTokenSeconds)
                .add("scope", user == null ? "basic" : "basic openid");
        if (refresh != null) {
            body.add("refresh_token", refresh);
        }
        return BackendServer.Response.json(200, body);
    }

    private static BackendServer.Response oauthError(int status, String error, String description) {
        return BackendServer.Response.json(status, Json.object()
                .add("error", error)
                .add("error_description", description)
                .add("errors", Json.array().add(Json.object()
                        .add("type", toType(error))
                        .add("message", description))));
    }

    private static String toType(String oauthError) {
        return "invalid_client".equals(oauthError) ? "InvalidClientError"
                : "invalid_grant".equals(oauthError) ? "InvalidGrantError" : "UnsupportedGrantTypeError";
    }

    /** The live token of the request, or null when it is missing, unknown or expired. */
    private Token liveToken(BackendServer.Request request) {
        String value = request.bearerToken();
        Token token = value == null ? null : accessTokens.get(value);
        if (token == null || token.expiresAt <= server.now()) {
            return null;
        }
        return token;
    }

    private static BackendServer.Response invalidToken(BackendServer.Request request) {
        String type = request.bearerToken() == null ? "UnauthorizedError" : "InvalidTokenError";
        // The 401 goes out without a WWW-Authenticate header, because Response has no field for
        // extra headers. RFC 6750 has a resource server include that header when a request has no
        // usable access token, so a client here cannot read the error from it.
        return BackendServer.Response.error(401, type, "Invalid or expired access token");
    }

    /** A user token belonging to the user of the path ("current" names the token's own user). */
    private String ownerOf(BackendServer.Request request) {
        Token token = liveToken(request);
        if (token == null || token.user == null) {
            return null;
        }
        String email = lower(request.param("email"));
        return "current".equals(email) || token.user.equals(email) ? token.user : "";
    }

    private BackendServer.Response signUp(BackendServer.Request request) {
        if (liveToken(request) == null) {
            return invalidToken(request);
        }
        JsonObject body = request.json().asObject();
        String uid = lower(body.getString("uid", body.getString("email", null)));
        String password = body.getString("password", null);
        if (uid == null || !uid.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return validationError("uid", "Invalid email address");
        }
        if (users.containsKey(uid)) {
            return validationError("uid", "User with uid " + uid + " already exists");
        }
        if (password == null || password.length() < minPasswordLength) {
            return validationError("password", "Password too short");
        }
        JsonObject user = Json.object()
                .add("uid", uid)
                .add("type", "user")
                .add("firstName", body.getString("firstName", ""))
                .add("lastName", body.getString("lastName", ""))
                .add("name", (body.getString("firstName", "") + " " + body.getString("lastName", "")).trim())
                .add("mobilePhone", body.getString("mobilePhone", ""))
                .add("receiveMarketingEmails", body.getBoolean("receiveMarketingEmails", false));
        JsonValue userType = body.get("userType");
        if (userType != null && userType.isObject()) {
            user.add("userType", userType);
        }
        users.put(uid, user);
        passwords.put(uid, password);
        return BackendServer.Response.json(201, user);
    }

    private static BackendServer.Response validationError(String subject, String message) {
        return BackendServer.Response.json(400, Json.object().add("errors", Json.array().add(Json.object()
                .add("type", "ValidationError")
                .add("reason", "invalid")
                .add("subject", subject)
                .add("subjectType", "parameter")
                .add("message", message))));
    }

    private BackendServer.Response getUser(BackendServer.Request request) {
        String owner = ownerOf(request);
        if (owner == null) {
            return invalidToken(request);
        }
        JsonObject user = users.get(owner);
        if (owner.isEmpty() || user == null) {
            return BackendServer.Response.error(404, "ModelNotFoundError", "User not found");
        }
        return BackendServer.Response.json(200, user);
    }

    private BackendServer.Response updateUser(BackendServer.Request request) {
        String owner = ownerOf(request);
        if (owner == null) {
            return invalidToken(request);
        }
        JsonObject user = users.get(owner);
        if (owner.isEmpty() || user == null) {
            return BackendServer.Response.error(404, "ModelNotFoundError", "User not found");
        }
        JsonObject changes = request.json().asObject();
        for (JsonObject.Member member : changes) {
            // The account's id stays what it was.
            if (!"uid".equals(member.getName()) && !member.getValue().isNull()) {
                user.set(member.getName(), member.getValue());
            }
        }
        // The name is made from the first and last name, as at sign-up.
        user.set("name", (user.getString("firstName", "") + " " + user.getString("lastName", "")).trim());
        return BackendServer.Response.empty(200);
    }

    private BackendServer.Response deleteUser(BackendServer.Request request) {
        String owner = ownerOf(request);
        if (owner == null) {
            return invalidToken(request);
        }
        if (owner.isEmpty() || users.remove(owner) == null) {
            return BackendServer.Response.error(404, "ModelNotFoundError", "User not found");
        }
        passwords.remove(owner);
        refreshTokens.values().removeIf(owner::equals);
        accessTokens.values().removeIf(t -> owner.equals(t.user));
        return BackendServer.Response.empty(200);
    }

    private BackendServer.Response forgottenPassword(BackendServer.Request request) {
        if (liveToken(request) == null) {
            return invalidToken(request);
        }
        String uid = lower(request.query("userId"));
        if (uid == null || uid.isEmpty()) {
            return validationError("userId", "Missing userId");
        }
        // Like the real service, an unknown address is not revealed: the answer is the same.
        if (users.containsKey(uid)) {
            synchronized (passwordEmails) {
                passwordEmails.add(uid);
            }
        }
        return BackendServer.Response.empty(202);
    }

    private static String lower(String text) {
        return text == null ? null : text.trim().toLowerCase();
    }
}
