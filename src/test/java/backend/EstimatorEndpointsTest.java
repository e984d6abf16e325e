package backend;

import static org.junit.Assert.assertEquals;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;

import org.junit.Test;

public class EstimatorEndpointsTest {

    @Test
    public void answersDecideTheNextStepAndTheCalculation() throws Exception {
        try (EndpointClient client = new EndpointClient(new EstimatorEndpoints())) {
            String base = "estimators/v3/shower-system-estimator";
            assertEquals(3, client.get("estimator/v3/shower-system-estimator/configuration?lang=en").asObject()
                    .get("chapterList").asObject().get("chapter").asArray().size());
            JsonObject state = client.call("POST", base + "/init?lang=en", null).asObject();
            String token = state.getString("token", null);
            assertEquals("shower-kind", step(state));

            // "custom" skips the kit size step
            state = client.call("POST", base + "/tokens/" + token + "/step/shower-kind", "{\"code\":\"custom\"}").asObject();
            assertEquals("shower-dimensions", step(state));
            assertEquals("IN_PROGRESS", state.get("progress").asObject().get("progressItem").asArray().get(1).asObject().getString("status", null));
            // "kit" brings it back, as step 2 of 2 of the first chapter
            state = client.call("POST", base + "/tokens/" + token + "/step/shower-kind", "{\"code\":\"kit\"}").asObject();
            assertEquals("shower-kit-size", step(state));
            assertEquals(2, state.get("navigation").asObject().getInt("currentChapterStepNum", 0));
            state = client.call("POST", base + "/tokens/" + token + "/step/shower-kit-size", "{\"skuCode\":\"SK-4848\"}").asObject();
            state = client.call("POST", base + "/tokens/" + token + "/step/shower-dimensions",
                    "{\"measurementSystem\":{\"code\":\"IMPERIAL\"},\"surfaces\":[{\"surfaceType\":{\"code\":\"WALL\"},\"length\":10,\"width\":8},"
                            + "{\"surfaceType\":{\"code\":\"FLOOR\"},\"measuredArea\":30}]}").asObject();
            assertEquals("shower-extras", step(state));
            state = client.call("POST", base + "/tokens/" + token + "/step/shower-extras",
                    "{\"choices\":[{\"code\":\"drain\",\"quantity\":2}]}").asObject();
            assertEquals("calculate", step(state));
            assertEquals("{\"code\":\"kit\"}", client.get(base + "/tokens/" + token + "/step/shower-kind").asObject()
                    .get("step").asObject().getString("previousAnswer", null));

            JsonArray entries = client.call("POST", base + "/tokens/" + token + "/calculate?lang=en&projectListUid=p&sectionUid=s", null)
                    .asObject().get("entries").asArray();
            // kit 1, mortar: 110 sq ft at 50 sq ft a bag = 3 bags, drains as answered
            assertEquals("SK-4848 x1, TS-GREY x3, DL-24 x2", describe(entries));
        }
    }

    @Test
    public void metricAreasAndProfileLengthsBecomeCatalogueUnits() throws Exception {
        try (EndpointClient client = new EndpointClient(new EstimatorEndpoints())) {
            String base = "estimators/v3/profile-estimator";
            String token = client.call("POST", base + "/init", null).asObject().getString("token", null);
            client.call("POST", base + "/tokens/" + token + "/step/profile-dimensions",
                    "{\"measurementSystem\":{\"code\":\"METRIC\"},\"surfaces\":[{\"length\":5},{\"length\":3}]}");
            client.call("POST", base + "/tokens/" + token + "/step/profile-type",
                    "{\"choices\":[{\"code\":\"edge\",\"quantity\":1,\"skuCode\":\"PE-E-10\"}]}");
            // the profile estimator answers a list; 8 m = 26.2 ft in 8.2 ft pieces = 4
            JsonArray list = client.call("POST", base + "/tokens/" + token + "/calculate", null).asArray();
            assertEquals("PE-E-10 x4", describe(list.get(0).asObject().get("entries").asArray()));

            client.get("estimators/v3/unknown-estimator/tokens/" + token + "/step/x");
            assertEquals(404, client.status);
            client.get("estimators/v3/membrane-estimator/tokens/" + token + "/chapter/area");
            assertEquals(404, client.status);
        }
    }

    private static String step(JsonObject state) {
        return state.get("step").asObject().getString("code", null);
    }

    private static String describe(JsonArray entries) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            JsonObject e = entries.get(i).asObject();
            if (sb.length() > 0) sb.append(", ");
            sb.append(e.get("variant").asObject().getString("code", "")).append(" x").append(e.getInt("quantity", 0));
        }
        return sb.toString();
    }
}
