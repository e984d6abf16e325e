package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;

import org.junit.Test;

public class ProjectEndpointsTest {

    @Test
    public void projectsAreKeptPerUserWithSectionsAndEntries() throws Exception {
        try (EndpointClient client = new EndpointClient(new ProjectEndpoints())) {
            String ann = "users/ann%40example.com/projects";
            JsonObject created = client.call("POST", ann + "?name=Bathroom", null).asObject();
            String id = created.getString("projectUid", null);
            assertEquals("Bathroom", created.getString("name", null));
            assertEquals(0, client.get("users/bob%40example.com/projects").asObject().get("projectLists").asArray().size());
            assertEquals(1, client.get(ann).asObject().get("projectLists").asArray().size());

            String sid = client.call("POST", ann + "/" + id + "/section?name=Floor", null).asObject().getString("uid", null);
            // a product code takes its first variant; the same variant twice adds up
            client.call("POST", ann + "/" + id + "/section/" + sid + "/entries",
                    "{\"entries\":[{\"code\":\"THINSET-A\",\"quantity\":2},{\"code\":\"TS-GREY\",\"quantity\":1},{\"code\":\"MU-54\",\"quantity\":3}]}");
            JsonObject project = client.get(ann + "/" + id + "?lang=en").asObject();
            assertEquals(1, project.getInt("numberOfSections", 0));
            JsonArray entries = project.get("sections").asArray().get(0).asObject().get("entries").asArray();
            assertEquals(2, entries.size());
            JsonObject mortar = entries.get(0).asObject();
            assertEquals("TS-GREY", mortar.get("variant").asObject().getString("code", null));
            assertEquals(3, mortar.getInt("quantity", 0));
            assertEquals(32.0, mortar.get("variant").asObject().get("price").asObject().getDouble("value", 0), 0.001);
            assertEquals("Color", mortar.get("specifications").asArray().get(0).asObject().getString("label", null));

            String eid = mortar.getString("uid", null);
            client.call("PUT", ann + "/" + id + "/entries/" + eid + "?quantity=5", null);
            assertEquals(200, client.status);
            client.call("DELETE", ann + "/" + id + "/entries/" + entries.get(1).asObject().getString("uid", null), null);
            project = client.get(ann + "/" + id).asObject();
            entries = project.get("sections").asArray().get(0).asObject().get("entries").asArray();
            assertEquals(1, entries.size());
            assertEquals(5, entries.get(0).asObject().getInt("quantity", 0));
            assertEquals(1, project.get("entriesDeleted").asArray().size());

            client.call("POST", ann + "/" + id + "/section/" + sid + "/entries", "{\"entries\":[{\"code\":\"UNKNOWN\",\"quantity\":1}]}");
            assertEquals(404, client.status);
            assertNull(client.call("DELETE", ann + "/" + id, null));
            client.get(ann + "/" + id);
            assertEquals(404, client.status);
        }
    }
}
