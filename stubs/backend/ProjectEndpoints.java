// Stand-in for the app's backend: the cloud projects REST API (projects, sections, product entries),
// kept in memory per user and answered from what was stored; entries take their product data from
// the catalogue data files.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves, below /rest/v2/{country}/users/{email}/:
 * GET projects, POST projects?name=, GET projects/{id}, PATCH projects/{id} (JSON: name, notes,
 * customerContact, mobileData), DELETE projects/{id}, POST projects/{id}/section?name=,
 * PUT projects/{id}/section/{sid} (JSON: configurator, configuratorState, floorPlanObject,
 * ditraHeatCalculatorRequest), POST projects/{id}/section/{sid}/entries (JSON: entries of code and
 * quantity), PUT projects/{id}/entries/{eid}?quantity=, DELETE projects/{id}/entries/{eid}.
 * Unknown projects, sections, entries and product codes answer 404.
 */
public class ProjectEndpoints implements HttpHandler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    /** user (the email of the path) → project id → project, in creation order. */
    private final Map<String, Map<String, JsonObject>> users = new ConcurrentHashMap<>();
    private final CatalogueEndpoints catalogue;

    public ProjectEndpoints() {
        catalogue = new CatalogueEndpoints();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = EndpointSupport.apiPath(exchange);
        String[] parts = path == null ? new String[0] : path.split("/");
        if (parts.length < 3 || !parts[0].equals("users") || !parts[2].equals("projects")) {
            EndpointSupport.notFound(exchange, "resource");
            return;
        }
        Map<String, JsonObject> projects = users.computeIfAbsent(
                EndpointSupport.decode(parts[1]).toLowerCase(), k -> new LinkedHashMap<>());
        Map<String, String> query = EndpointSupport.query(exchange);
        String method = EndpointSupport.method(exchange);

        if (parts.length == 3) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject project : projects.values()) list.add(metaData(project));
                EndpointSupport.send(exchange, 200, Json.object().add("projectLists", list));
            } else if (method.equals("POST")) {
                String name = query.get("name");
                if (name == null || name.isEmpty()) {
                    EndpointSupport.badRequest(exchange, "name is required");
                    return;
                }
                JsonObject project = newProject(name);
                projects.put(project.getString("projectUid", ""), project);
                EndpointSupport.send(exchange, 201, metaData(project));
            } else {
                EndpointSupport.send(exchange, 405, null);
            }
            return;
        }

        String projectId = EndpointSupport.decode(parts[3]);
        JsonObject project = projects.get(projectId);
        if (project == null) {
            EndpointSupport.notFound(exchange, "project " + projectId);
            return;
        }
        if (parts.length == 4) {
            switch (method) {
                case "GET":
                    EndpointSupport.send(exchange, 200, project);
                    break;
                case "PATCH":
                    JsonObject update = EndpointSupport.body(exchange).asObject();
                    for (String key : new String[]{"name", "notes", "customerContact", "mobileData"}) {
                        if (update.get(key) != null) project.set(key, update.get(key));
                    }
                    touch(project);
                    EndpointSupport.send(exchange, 200, project);
                    break;
                case "DELETE":
                    projects.remove(projectId);
                    EndpointSupport.send(exchange, 200, null);
                    break;
                default:
                    EndpointSupport.send(exchange, 405, null);
            }
            return;
        }

        JsonArray sections = project.get("sections").asArray();
        if (parts[4].equals("section")) {
            if (parts.length == 5 && method.equals("POST")) {
                String name = query.getOrDefault("name", "");
                JsonObject section = Json.object().add("uid", UUID.randomUUID().toString()).add("name", name)
                        .add("entries", new JsonArray());
                sections.add(section);
                project.set("numberOfSections", sections.size());
                touch(project);
                EndpointSupport.send(exchange, 201, Json.object().add("uid", section.get("uid")).add("name", name));
                return;
            }
            JsonObject section = parts.length > 5 ? findByUid(sections, EndpointSupport.decode(parts[5])) : null;
            if (section == null) {
                EndpointSupport.notFound(exchange, "section");
                return;
            }
            if (parts.length == 6 && method.equals("PUT")) {
                JsonObject update = EndpointSupport.body(exchange).asObject();
                for (String key : new String[]{"configurator", "configuratorState", "floorPlanObject", "ditraHeatCalculatorRequest"}) {
                    if (update.get(key) != null) section.set(key, update.get(key));
                }
                touch(project);
                EndpointSupport.send(exchange, 200, section);
            } else if (parts.length == 7 && parts[6].equals("entries") && method.equals("POST")) {
                JsonValue entries = EndpointSupport.body(exchange).asObject().get("entries");
                JsonArray stored = section.get("entries").asArray();
                if (entries != null && entries.isArray()) {
                    for (JsonValue e : entries.asArray()) {
                        String code = e.asObject().getString("code", "");
                        JsonObject entry = productEntry(code, e.asObject().getInt("quantity", 1));
                        if (entry == null) {
                            EndpointSupport.notFound(exchange, "product " + code);
                            return;
                        }
                        addOrMerge(stored, entry);
                    }
                }
                touch(project);
                EndpointSupport.send(exchange, 200, section);
            } else {
                EndpointSupport.notFound(exchange, path);
            }
            return;
        }

        if (parts[4].equals("entries") && parts.length == 6) {
            String entryId = EndpointSupport.decode(parts[5]);
            for (JsonValue s : sections) {
                JsonArray entries = s.asObject().get("entries").asArray();
                for (int i = 0; i < entries.size(); i++) {
                    JsonObject entry = entries.get(i).asObject();
                    if (!entryId.equals(entry.getString("uid", null))) continue;
                    if (method.equals("DELETE")) {
                        entries.remove(i);
                        project.get("entriesDeleted").asArray().add(entry);
                    } else if (method.equals("PUT")) {
                        int quantity;
                        try {
                            quantity = Integer.parseInt(query.getOrDefault("quantity", ""));
                        } catch (NumberFormatException ex) {
                            EndpointSupport.badRequest(exchange, "quantity must be a number");
                            return;
                        }
                        entry.set("quantity", quantity);
                    } else {
                        EndpointSupport.send(exchange, 405, null);
                        return;
                    }
                    touch(project);
                    EndpointSupport.send(exchange, 200, null);
                    return;
                }
            }
            EndpointSupport.notFound(exchange, "entry " + entryId);
            return;
        }
        EndpointSupport.notFound(exchange, path);
    }

    /** A calculated estimator kept in a project's section: its configurator, state and entries. */
    synchronized void completeSection(String projectUid, String sectionUid, JsonObject configurator, JsonObject state, JsonArray entries) {
        if (projectUid == null || sectionUid == null) return;
        for (Map<String, JsonObject> projects : users.values()) {
            JsonObject project = projects.get(projectUid);
            JsonObject section = project == null ? null : findByUid(project.get("sections").asArray(), sectionUid);
            if (section == null) continue;
            section.set("configurator", configurator).set("configuratorState", state).set("entries", entries);
            touch(project);
        }
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    private static JsonObject newProject(String name) {
        String time = now();
        return Json.object()
                .add("projectUid", UUID.randomUUID().toString())
                .add("creationTime", time)
                .add("modifiedTime", time)
                .add("name", name)
                .add("notes", "")
                .add("numberOfSections", 0)
                .add("sections", new JsonArray())
                .add("entriesDeleted", new JsonArray());
    }

    private static void touch(JsonObject project) {
        project.set("modifiedTime", now());
    }

    private static JsonObject metaData(JsonObject project) {
        return Json.object()
                .add("projectUid", project.get("projectUid"))
                .add("name", project.get("name"))
                .add("creationTime", project.get("creationTime"))
                .add("modifiedTime", project.get("modifiedTime"))
                .add("numberOfSections", project.get("numberOfSections"));
    }

    private static JsonObject findByUid(JsonArray list, String uid) {
        for (JsonValue v : list) if (uid.equals(v.asObject().getString("uid", null))) return v.asObject();
        return null;
    }

    /** Adding a variant already in the section raises its quantity instead of adding a second entry. */
    private static void addOrMerge(JsonArray stored, JsonObject entry) {
        String code = entry.get("variant").asObject().getString("code", "");
        for (JsonValue v : stored) {
            JsonObject old = v.asObject();
            if (code.equals(old.get("variant").asObject().getString("code", null))) {
                old.set("quantity", old.getInt("quantity", 0) + entry.getInt("quantity", 0));
                return;
            }
        }
        stored.add(entry);
    }

    /** A product entry for a variant article number or a product code (its first variant); null when unknown. */
    JsonObject productEntry(String code, int quantity) {
        JsonObject[] found = catalogue.findVariant(code);
        if (found == null) {
            JsonObject product = catalogue.findProduct(code);
            if (product == null) return null;
            JsonObject variants = catalogue.variants(product, null);
            JsonArray items = variants == null ? new JsonArray() : variants.get("variantItems").asArray();
            if (items.isEmpty()) return null;
            String artNr = null;
            for (JsonValue e : items.get(0).asObject().get("variantItem").asObject().get("entry").asArray()) {
                if ("artNR".equals(e.asObject().getString("key", null))) artNr = e.asObject().getString("value", null);
            }
            found = catalogue.findVariant(artNr);
        }
        return entry(catalogue, found[0], found[1], quantity);
    }

    static JsonObject entry(CatalogueEndpoints catalogue, JsonObject product, JsonObject item, int quantity) {
        JsonObject baseProduct = Json.object()
                .add("code", product.get("code"))
                .add("name", product.get("name"))
                .add("url", product.get("url"))
                .add("images", product.get("images"))
                .add("shortProductDescription", product.get("description"));
        double price;
        try {
            price = Double.parseDouble(item.getString("priceValue", "0"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        JsonObject variant = Json.object()
                .add("baseProduct", product.get("code"))
                .add("code", item.getString("artNR", ""))
                .add("name", item.getString("productName", product.getString("name", "")))
                .add("url", product.get("url"))
                .add("images", product.get("images"))
                .add("price", Json.object().add("currencyIso", catalogue.currency()).add("value", price))
                .add("shortProductDescription", product.get("description"));
        JsonArray specifications = new JsonArray();
        for (JsonObject.Member m : item) {
            if (m.getName().endsWith("DisplayName")) {
                String facet = m.getName().substring(0, m.getName().length() - "DisplayName".length());
                specifications.add(Json.object().add("label", facetName(product, facet)).add("value", m.getValue()));
            }
        }
        return Json.object()
                .add("uid", UUID.randomUUID().toString())
                .add("quantity", quantity)
                .add("variant", variant)
                .add("baseProduct", baseProduct)
                .add("specifications", specifications)
                .add("showerCable", false);
    }

    /** The display name of a facet key among the product's variant facets; the key itself when none. */
    private static String facetName(JsonObject product, String key) {
        for (JsonObject.Member type : product.get("variants").asObject()) {
            for (JsonValue facet : type.getValue().asObject().get("facets").asArray()) {
                if (key.equals(facet.asObject().getString("key", null))) return facet.asObject().getString("value", key);
            }
        }
        return key;
    }
}
