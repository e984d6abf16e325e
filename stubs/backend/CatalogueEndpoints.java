// Stand-in for the app's backend: the product catalogue REST API (category tree, category products,
// product details with certifications, search, FAQs, downloads, variants, the room configurator), answered from
// stubs/backend/data/catalogue/*.json.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves, below /rest/v2/{country}/:
 * GET catalogs/{catalog}/{version}/ (the category tree),
 * GET catalogs/{catalog}/{version}/categories/{categoryId}/products,
 * GET products/searchV2?query=, GET products/{id}, GET products/{id}/faq,
 * GET products/{id}/download, GET products/{id}/variants?productType=,
 * GET roomconfigurator (the room configurator's steps and choices).
 * Unknown categories, products and product types answer 404.
 */
public class CatalogueEndpoints implements HttpHandler {

    private final JsonObject categories;
    private final JsonObject catalogue;
    private final JsonObject roomConfigurator;

    public CatalogueEndpoints() {
        categories = EndpointSupport.readData("catalogue/categories.json").asObject();
        catalogue = EndpointSupport.readData("catalogue/products.json").asObject();
        roomConfigurator = EndpointSupport.readData("catalogue/roomconfigurator.json").asObject();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = EndpointSupport.apiPath(exchange);
        if (path == null || !"GET".equals(EndpointSupport.method(exchange))) {
            EndpointSupport.notFound(exchange, "resource");
            return;
        }
        Map<String, String> query = EndpointSupport.query(exchange);
        String[] parts = path.split("/");
        if (path.equals("roomconfigurator")) {
            EndpointSupport.send(exchange, 200, roomConfigurator);
            return;
        }
        if (parts[0].equals("catalogs")) {
            if (parts.length <= 3) {
                EndpointSupport.send(exchange, 200, categories);
            } else if (parts.length == 6 && parts[3].equals("categories") && parts[5].equals("products")) {
                JsonObject category = findCategory(categories.get("categories").asArray(), EndpointSupport.decode(parts[4]));
                if (category == null) {
                    EndpointSupport.notFound(exchange, "category " + parts[4]);
                } else {
                    EndpointSupport.send(exchange, 200, Json.object().add("products", categoryProducts(category)));
                }
            } else {
                EndpointSupport.notFound(exchange, path);
            }
            return;
        }
        if (!parts[0].equals("products") || parts.length < 2) {
            EndpointSupport.notFound(exchange, path);
            return;
        }
        if (parts[1].equals("searchV2")) {
            EndpointSupport.send(exchange, 200, search(query.getOrDefault("query", ""), pageSize(query)));
            return;
        }
        JsonObject product = findProduct(EndpointSupport.decode(parts[1]));
        if (product == null) {
            EndpointSupport.notFound(exchange, "product " + parts[1]);
            return;
        }
        String sub = parts.length > 2 ? parts[2] : "";
        switch (sub) {
            case "":
                EndpointSupport.send(exchange, 200, details(product));
                break;
            case "faq":
                EndpointSupport.send(exchange, 200, Json.object().add("faqs", product.get("faqs")));
                break;
            case "download":
                EndpointSupport.send(exchange, 200, Json.object().add("downloads", product.get("downloads")));
                break;
            case "variants":
                JsonValue variants = variants(product, query.get("productType"));
                if (variants == null) {
                    EndpointSupport.notFound(exchange, "product type " + query.get("productType"));
                } else {
                    EndpointSupport.send(exchange, 200, variants);
                }
                break;
            default:
                EndpointSupport.notFound(exchange, path);
        }
    }

    private static int pageSize(Map<String, String> query) {
        try {
            return Integer.parseInt(query.getOrDefault("pageSize", "200"));
        } catch (NumberFormatException e) {
            return 200;
        }
    }

    private JsonObject findCategory(JsonArray list, String id) {
        for (JsonValue value : list) {
            JsonObject category = value.asObject();
            if (id.equals(category.getString("id", null))) return category;
            JsonValue subs = category.get("subcategories");
            if (subs != null && subs.isArray()) {
                JsonObject found = findCategory(subs.asArray(), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectIds(JsonObject category, Set<String> into) {
        into.add(category.getString("id", ""));
        JsonValue subs = category.get("subcategories");
        if (subs != null && subs.isArray()) {
            for (JsonValue sub : subs.asArray()) collectIds(sub.asObject(), into);
        }
    }

    /** The products of a category and of all its sub-categories. */
    private JsonArray categoryProducts(JsonObject category) {
        Set<String> ids = new LinkedHashSet<>();
        collectIds(category, ids);
        JsonArray result = new JsonArray();
        for (JsonValue value : products()) {
            for (JsonValue cat : value.asObject().get("categories").asArray()) {
                if (ids.contains(cat.asString())) {
                    result.add(summary(value.asObject()));
                    break;
                }
            }
        }
        return result;
    }

    private JsonArray products() {
        return catalogue.get("products").asArray();
    }

    JsonObject findProduct(String id) {
        for (JsonValue value : products()) {
            if (value.asObject().getString("code", "").equalsIgnoreCase(id)) return value.asObject();
        }
        return null;
    }

    private static JsonObject summary(JsonObject product) {
        return Json.object()
                .add("code", product.get("code"))
                .add("name", product.get("name"))
                .add("url", product.get("url"))
                .add("baseProduct", product.get("baseProduct"))
                .add("images", product.get("images"))
                .add("productType", product.get("productType"))
                .add("description", product.get("description"));
    }

    private static final String[] DETAIL_KEYS = {"code", "name", "url", "images", "type", "textBlockDescription",
            "longProductDescription", "educationalVideos", "estimatorVideos", "educationalPlaylist", "relatedProducts",
            "productTypes", "function", "installation", "maintenance", "certificationGroups", "spinImages"};

    private static JsonObject details(JsonObject product) {
        JsonObject result = new JsonObject();
        for (String key : DETAIL_KEYS) {
            JsonValue value = product.get(key);
            if (value != null) result.add(key, value);
        }
        result.add("productAccessories", Json.object().add("productAccessories", product.get("productAccessories")));
        return result;
    }

    /**
     * Primary results: the variants whose article number holds every word of the query, one entry
     * each (code = the article number, baseProduct = its product); else the product when every
     * word is in its code or name, or in one of its variants' names. Secondary results: the other
     * products whose descriptions hold every word.
     */
    JsonObject search(String query, int pageSize) {
        List<String> words = new ArrayList<>();
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!w.isEmpty()) words.add(w);
        JsonArray primary = new JsonArray();
        JsonArray secondary = new JsonArray();
        if (!words.isEmpty()) {
            for (JsonValue value : products()) {
                JsonObject product = value.asObject();
                if (primary.size() + secondary.size() >= pageSize) break;
                JsonArray skus = skuMatches(product, words);
                if (!skus.isEmpty()) {
                    for (JsonValue sku : skus) primary.add(sku);
                } else if (containsAll(nameText(product), words)) {
                    primary.add(summary(product));
                } else if (containsAll(descriptionText(product), words)) {
                    secondary.add(summary(product));
                }
            }
        }
        return Json.object()
                .add("query", query)
                .add("primaryResults", Json.object().add("products", primary))
                .add("secondaryResults", Json.object().add("products", secondary));
    }

    private static JsonArray skuMatches(JsonObject product, List<String> words) {
        JsonArray result = new JsonArray();
        for (JsonObject.Member type : product.get("variants").asObject()) {
            for (JsonValue item : type.getValue().asObject().get("items").asArray()) {
                String sku = item.asObject().getString("artNR", "");
                if (containsAll(sku.toLowerCase(Locale.ROOT), words)) {
                    result.add(summary(product).set("code", sku).set("name", item.asObject().getString("productName", sku)));
                }
            }
        }
        return result;
    }

    private static boolean containsAll(String text, List<String> words) {
        for (String w : words) if (!text.contains(w)) return false;
        return true;
    }

    private static String nameText(JsonObject product) {
        StringBuilder sb = new StringBuilder(product.getString("code", "")).append(' ').append(product.getString("name", ""));
        for (JsonObject.Member type : product.get("variants").asObject()) {
            for (JsonValue item : type.getValue().asObject().get("items").asArray()) {
                sb.append(' ').append(item.asObject().getString("artNR", ""))
                        .append(' ').append(item.asObject().getString("productName", ""));
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private static String descriptionText(JsonObject product) {
        StringBuilder sb = new StringBuilder(product.getString("description", ""));
        for (String key : new String[]{"textBlockDescription", "longProductDescription"}) {
            for (JsonValue line : product.get(key).asArray()) sb.append(' ').append(line.asString());
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** The variants of one product type (the first when none is asked for), as key/value entries. */
    JsonObject variants(JsonObject product, String productType) {
        JsonObject all = product.get("variants").asObject();
        JsonValue type = productType == null || productType.isEmpty()
                ? (all.isEmpty() ? null : all.get(all.names().get(0)))
                : all.get(productType);
        if (type == null) return null;
        JsonArray facetEntries = new JsonArray();
        for (JsonValue facet : type.asObject().get("facets").asArray()) facetEntries.add(facet);
        JsonArray items = new JsonArray();
        for (JsonValue item : type.asObject().get("items").asArray()) {
            JsonArray entries = new JsonArray();
            for (JsonObject.Member m : item.asObject()) {
                entries.add(Json.object().add("key", m.getName()).add("value", m.getValue().asString()));
            }
            items.add(Json.object().add("variantItem", Json.object().add("entry", entries)));
        }
        return Json.object()
                .add("essentialItemText", "")
                .add("facets", Json.object().add("entry", facetEntries))
                .add("pdfLinks", new JsonArray())
                .add("resultSize", items.size())
                .add("tooltiptext", new JsonArray())
                .add("variantItems", items);
    }

    /** The variant item whose article number is the code, with its product; null when none is. */
    JsonObject[] findVariant(String code) {
        for (JsonValue value : products()) {
            for (JsonObject.Member type : value.asObject().get("variants").asObject()) {
                for (JsonValue item : type.getValue().asObject().get("items").asArray()) {
                    if (code.equalsIgnoreCase(item.asObject().getString("artNR", ""))) {
                        return new JsonObject[]{value.asObject(), item.asObject()};
                    }
                }
            }
        }
        return null;
    }

    String currency() {
        return catalogue.getString("currencyIso", "USD");
    }
}
