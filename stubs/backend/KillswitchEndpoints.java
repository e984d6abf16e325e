// Stands in for the killswitch service: GET {baseUrl}/killswitch/v1/check?key={app key}&version={app version}
// &platform=android answers {"action":"OK"} unless one of the rules of data/killswitch.json covers that
// key, platform and version; then {"action":"KILL"|"ALERT","message":…,"url":…}.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

final class KillswitchEndpoints implements BackendServer.Endpoints {

    private JsonValue rules;

    @Override
    public void register(BackendServer server) {
        rules = BackendServer.dataJson("killswitch.json").asObject().get("rules");
        server.route("GET", "/killswitch/v1/check", this::check);
    }

    private BackendServer.Response check(BackendServer.Request request) {
        String key = request.query("key");
        String version = request.query("version");
        if (key == null || key.isEmpty() || version == null || version.isEmpty()) {
            return BackendServer.Response.error(400, "ValidationError", "key and version are required");
        }
        String platform = request.query("platform") == null ? "android" : request.query("platform");
        for (JsonValue value : rules.asArray()) {
            JsonObject rule = value.asObject();
            String ruleKey = rule.getString("key", null);
            if (ruleKey != null && !ruleKey.equals(key)) {
                continue;
            }
            if (!rule.getString("platform", platform).equals(platform)) {
                continue;
            }
            // A rule covers the versions below "below" (and, when given, from "from" up).
            String below = rule.getString("below", null);
            String from = rule.getString("from", null);
            if (below != null && compareVersions(version, below) >= 0) {
                continue;
            }
            if (from != null && compareVersions(version, from) < 0) {
                continue;
            }
            JsonObject answer = Json.object().add("action", rule.getString("action", "KILL"))
                    .add("message", rule.getString("message", ""));
            if (rule.get("url") != null) {
                answer.add("url", rule.getString("url", ""));
            }
            return BackendServer.Response.json(200, answer);
        }
        return BackendServer.Response.json(200, Json.object().add("action", "OK"));
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); a non-number part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]");
        String[] y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
