// Stands in for the backend's store locator: GET {apiBaseUrl}/rest/v2/{site}/stores/v3?storeTypes=…
// answers the stores of data/stores.json that lie in the site's country ("acme-ca" → region CA-…)
// and have one of the asked types.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.Arrays;
import java.util.List;

final class StoreEndpoints implements BackendServer.Endpoints {

    private JsonArray stores;

    @Override
    public void register(BackendServer server) {
        stores = BackendServer.dataJson("stores.json").asObject().get("stores").asArray();
        server.route("GET", "/rest/v2/{site}/stores/v3", this::stores);
    }

    private BackendServer.Response stores(BackendServer.Request request) {
        String site = request.param("site");
        int dash = site.lastIndexOf('-');
        String country = (dash < 0 ? site : site.substring(dash + 1)).toUpperCase();
        String typesParam = request.query("storeTypes");
        List<String> types = typesParam == null || typesParam.isEmpty() ? null : Arrays.asList(typesParam.split(","));
        JsonArray found = Json.array();
        for (JsonValue value : stores) {
            JsonObject store = value.asObject();
            JsonValue region = store.get("address").asObject().get("region");
            String isocode = region == null ? "" : region.asObject().getString("isocode", "");
            if (!isocode.startsWith(country + "-")) {
                continue;
            }
            if (types != null && !types.contains(store.getString("storeType", ""))) {
                continue;
            }
            found.add(store);
        }
        return BackendServer.Response.json(200, Json.object().add("stores", found));
    }
}
