package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import org.junit.Test;

public class CatalogueEndpointsTest {

    @Test
    public void searchSplitsNameMatchesFromDescriptionMatches() throws Exception {
        try (EndpointClient client = new EndpointClient(new CatalogueEndpoints())) {
            // the client sends the query upper-cased
            JsonObject result = client.get("products/searchV2?fields=BASIC&lang=en&pageSize=200&query=MEMBRANE").asObject();
            assertEquals(200, client.status);
            JsonArray primary = result.get("primaryResults").asObject().get("products").asArray();
            JsonArray secondary = result.get("secondaryResults").asObject().get("products").asArray();
            assertEquals("[MEMBRANE-U, MEMBRANE-W, HEAT-MAT]", codes(primary));
            assertEquals("[]", codes(secondary));

            JsonObject none = client.get("products/searchV2?query=ZZZZ").asObject();
            assertEquals(0, none.get("primaryResults").asObject().get("products").asArray().size());
            assertEquals(0, none.get("secondaryResults").asObject().get("products").asArray().size());

            // every word must match: "linear drain" finds the drain by name, "waterproof shower" by description
            assertEquals("[DRAIN-L]", codes(client.get("products/searchV2?query=LINEAR%20DRAIN").asObject()
                    .get("primaryResults").asObject().get("products").asArray()));
            assertEquals("[SHOWER-KIT]", codes(client.get("products/searchV2?query=WATERPROOF%20SHOWER").asObject()
                    .get("secondaryResults").asObject().get("products").asArray()));
        }
    }

    @Test
    public void categoryProductsIncludeSubCategoriesAndUnknownIdsAre404() throws Exception {
        try (EndpointClient client = new EndpointClient(new CatalogueEndpoints())) {
            String base = "catalogs/exampleWebCatalog/NA-Web-Staged/";
            assertEquals(5, client.get(base + "?lang=en").asObject().get("categories").asArray().size());
            assertEquals("[SHOWER-KIT, DRAIN-L]", codes(client.get(base + "categories/showers/products?fields=FULL").asObject()
                    .get("products").asArray()));
            client.get(base + "categories/nothing/products");
            assertEquals(404, client.status);
            client.get("products/NOPE");
            assertEquals(404, client.status);
            client.get("products/NOPE/faq");
            assertEquals(404, client.status);
        }
    }

    @Test
    public void productDetailsFaqDownloadsAndVariantsOfOneType() throws Exception {
        try (EndpointClient client = new EndpointClient(new CatalogueEndpoints())) {
            JsonObject product = client.get("products/BOARD?fields=FULL&lang=en").asObject();
            assertEquals("Building panel", product.getString("name", null));
            assertEquals(1, product.get("certificationGroups").asArray().size());
            assertEquals(2, client.get("products/BOARD/faq").asObject().get("faqs").asArray().size());
            assertEquals(1, client.get("products/BOARD/download").asObject().get("downloads").asObject()
                    .get("datasheets").asArray().size());

            JsonObject variants = client.get("products/BOARD/variants?fields=FULL&productType=board").asObject();
            assertEquals(2, variants.getInt("resultSize", 0));
            JsonArray entries = variants.get("variantItems").asArray().get(0).asObject()
                    .get("variantItem").asObject().get("entry").asArray();
            assertTrue(entries.toString().contains("{\"key\":\"artNR\",\"value\":\"BD-12-32\"}"));
            client.get("products/BOARD/variants?productType=membrane");
            assertEquals(404, client.status);
        }
    }

    static String codes(JsonArray products) {
        StringBuilder sb = new StringBuilder("[");
        for (JsonValue p : products) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(p.asObject().getString("code", ""));
        }
        return sb.append(']').toString();
    }
}
