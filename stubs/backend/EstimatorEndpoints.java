// Stand-in for the app's backend: the estimator REST API v3 (configuration, init/continue, steps,
// chapters, answers kept per token, calculation of product quantities from the answers), driven by
// the estimator definitions in stubs/backend/data/estimators/<code>.json.
package backend;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves, below /rest/v2/{country}/:
 * GET estimator/v3/{code}/configuration,
 * POST estimators/v3/{code}/init, POST estimators/v3/{code}/tokens/{token}/continue,
 * GET and POST estimators/v3/{code}/tokens/{token}/step/{stepCode} (POST body: the answer),
 * GET estimators/v3/{code}/tokens/{token}/chapter/{chapterCode},
 * POST estimators/v3/{code}/tokens/{token}/calculate?projectListUid=&sectionUid= (the section of the
 * cloud project, when named, takes the estimator, its token and the calculated entries).
 * Each definition lists its steps in order; a step with "when" shows only while the named step's
 * answer is one of the codes. The next step after an answer is the next step that shows, then a
 * "calculate" step. Unknown estimators, tokens, steps and chapters answer 404.
 * The legacy API, below /rest/v2/{country}/estimators/{code}/ on the same tokens: init?lang=;
 * tokens/{token}/continue?lang= (the first step without an answer, else the first step, to edit);
 * tokens/{token}/{stepId}?lang= (without a body: that step; with one: the answer to the step last
 * served, then the next step without an answer, else the "calculate" step); tokens/{token}/calculate
 * with projectListUid and sectionUid: the calculation (as v3). A step names the next one in its
 * navigation ("summary" after the last, which leads to "calculate") and the previous one.
 */
public class EstimatorEndpoints implements HttpHandler {

    private static final double SQ_FT_PER_SQ_M = 10.7639;
    private static final double FT_PER_M = 3.28084;

    private final Map<String, JsonObject> definitions = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final CatalogueEndpoints catalogue;
    private final ProjectEndpoints projects;

    private static final class Session {
        final String code;
        final Map<String, JsonObject> answers = new LinkedHashMap<>();
        /** The legacy API's step last served: a body sent to the next step answers it. */
        String current;

        Session(String code) {
            this.code = code;
        }
    }

    /** A calculation for a project's section is also kept in that section of the cloud projects. */
    public EstimatorEndpoints(ProjectEndpoints projects) {
        catalogue = new CatalogueEndpoints();
        this.projects = projects;
    }

    /** The legacy profile code names the same estimator. */
    private static String canonical(String code) {
        return code.equals("profile-configurator") ? "profile-estimator" : code;
    }

    private JsonObject definition(String code) {
        String name = canonical(code);
        if (!name.matches("[a-z0-9-]+") || !EndpointSupport.dataExists("estimators/" + name + ".json")) return null;
        return definitions.computeIfAbsent(name, n -> EndpointSupport.readData("estimators/" + n + ".json").asObject());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = EndpointSupport.apiPath(exchange);
        String[] parts = path == null ? new String[0] : path.split("/");
        String method = EndpointSupport.method(exchange);
        if (parts.length >= 3 && parts[0].equals("estimators") && !parts[1].equals("v3")) {
            legacy(exchange, parts);
            return;
        }
        if (parts.length < 4 || !parts[1].equals("v3") || !(parts[0].equals("estimator") || parts[0].equals("estimators"))) {
            EndpointSupport.notFound(exchange, "resource");
            return;
        }
        String code = EndpointSupport.decode(parts[2]);
        JsonObject definition = definition(code);
        if (definition == null) {
            EndpointSupport.notFound(exchange, "estimator " + code);
            return;
        }
        if (parts[0].equals("estimator")) {
            if (parts.length == 4 && parts[3].equals("configuration") && method.equals("GET")) {
                EndpointSupport.send(exchange, 200, definition.get("configuration"));
            } else {
                EndpointSupport.notFound(exchange, path);
            }
            return;
        }
        if (parts.length == 4 && parts[3].equals("init") && method.equals("POST")) {
            String token = UUID.randomUUID().toString();
            Session session = new Session(canonical(code));
            sessions.put(token, session);
            EndpointSupport.send(exchange, 200, state(token, session, definition, firstOpenStep(session, definition)));
            return;
        }
        if (parts.length < 6 || !parts[3].equals("tokens")) {
            EndpointSupport.notFound(exchange, path);
            return;
        }
        String token = EndpointSupport.decode(parts[4]);
        Session session = sessions.get(token);
        if (session == null || !session.code.equals(canonical(code))) {
            EndpointSupport.notFound(exchange, "token " + token);
            return;
        }
        String action = parts[5];
        if (action.equals("continue") && method.equals("POST")) {
            EndpointSupport.send(exchange, 200, state(token, session, definition, firstOpenStep(session, definition)));
        } else if (action.equals("calculate") && method.equals("POST")) {
            EndpointSupport.send(exchange, 200, calculation(token, session, definition, EndpointSupport.query(exchange)));
        } else if (action.equals("step") && parts.length == 7) {
            String stepCode = EndpointSupport.decode(parts[6]);
            JsonObject step = findStep(definition, stepCode);
            if (step == null) {
                EndpointSupport.notFound(exchange, "step " + stepCode);
                return;
            }
            if (method.equals("GET")) {
                EndpointSupport.send(exchange, 200, state(token, session, definition, step));
            } else if (method.equals("POST")) {
                JsonValue answer = EndpointSupport.body(exchange);
                if (!answer.isObject()) {
                    EndpointSupport.badRequest(exchange, "the answer must be a JSON object");
                    return;
                }
                session.answers.put(stepCode, answer.asObject());
                dropHiddenAnswers(session, definition);
                EndpointSupport.send(exchange, 200, state(token, session, definition, nextStep(session, definition, stepCode)));
            } else {
                EndpointSupport.send(exchange, 405, null);
            }
        } else if (action.equals("chapter") && parts.length == 7 && method.equals("GET")) {
            String chapter = EndpointSupport.decode(parts[6]);
            JsonObject first = null;
            for (JsonObject step : visibleSteps(session, definition)) {
                if (chapter.equals(step.getString("chapter", null))) {
                    first = step;
                    break;
                }
            }
            if (first == null) {
                EndpointSupport.notFound(exchange, "chapter " + chapter);
            } else {
                EndpointSupport.send(exchange, 200, state(token, session, definition, first));
            }
        } else {
            EndpointSupport.notFound(exchange, path);
        }
    }

    // ---- legacy API ----

    private void legacy(HttpExchange exchange, String[] parts) throws IOException {
        String code = EndpointSupport.decode(parts[1]);
        JsonObject definition = definition(code);
        if (definition == null) {
            EndpointSupport.notFound(exchange, "estimator " + code);
            return;
        }
        if (parts.length == 3 && parts[2].equals("init")) {
            String token = UUID.randomUUID().toString();
            Session session = new Session(canonical(code));
            sessions.put(token, session);
            EndpointSupport.send(exchange, 200, legacyStep(token, session, definition, firstOpenStep(session, definition)));
            return;
        }
        Session session = parts.length == 5 && parts[2].equals("tokens") ? sessions.get(EndpointSupport.decode(parts[3])) : null;
        if (session == null || !session.code.equals(canonical(code))) {
            EndpointSupport.notFound(exchange, EndpointSupport.apiPath(exchange));
            return;
        }
        String token = EndpointSupport.decode(parts[3]);
        String stepId = EndpointSupport.decode(parts[4]).replace("/", "");
        Map<String, String> query = EndpointSupport.query(exchange);
        if (stepId.equals("calculate") && query.containsKey("projectListUid")) {
            EndpointSupport.send(exchange, 200, calculation(token, session, definition, query));
            return;
        }
        JsonValue body = EndpointSupport.body(exchange);
        JsonObject step;
        if (stepId.equals("continue")) {
            step = firstOpenStep(session, definition);
            if (step.getString("code", "").equals("calculate")) step = visibleSteps(session, definition).get(0);
        } else if (body.isObject() && !body.asObject().isEmpty() && session.current != null) {
            session.answers.put(session.current, body.asObject());
            dropHiddenAnswers(session, definition);
            step = nextOpenStep(session, definition, session.current);
        } else if (stepId.equals("summary") || stepId.equals("calculate")) {
            step = calculateStep(definition);
        } else {
            step = findStep(definition, stepId);
            if (step == null) {
                EndpointSupport.notFound(exchange, "step " + stepId);
                return;
            }
        }
        EndpointSupport.send(exchange, 200, legacyStep(token, session, definition, step));
    }

    /** The first step after the answered one that shows and has no answer yet, else "calculate". */
    private static JsonObject nextOpenStep(Session session, JsonObject definition, String answeredCode) {
        boolean passed = false;
        for (JsonObject step : visibleSteps(session, definition)) {
            if (passed && !session.answers.containsKey(step.getString("code", ""))) return step;
            passed = passed || answeredCode.equals(step.getString("code", null));
        }
        return calculateStep(definition);
    }

    /** A step as the legacy API gives it: its choices flat, its place among the steps that show. */
    private static JsonObject legacyStep(String token, Session session, JsonObject definition, JsonObject step) {
        String code = step.getString("code", "");
        List<JsonObject> visible = visibleSteps(session, definition);
        int index = -1;
        for (int i = 0; i < visible.size(); i++) if (visible.get(i).getString("code", "").equals(code)) index = i;
        session.current = code.equals("calculate") ? null : code;
        String next = code.equals("calculate") ? "calculate"
                : index >= 0 && index + 1 < visible.size() ? visible.get(index + 1).getString("code", "") : "summary";
        String prev = index > 0 ? visible.get(index - 1).getString("code", "") : null;
        String type = step.getString("stepType", "singleChoice");
        JsonArray choices = new JsonArray();
        JsonValue groups = step.get("choiceGroups");
        if (groups != null) {
            for (JsonValue g : groups.asArray()) {
                for (JsonValue c : g.asObject().get("choices").asArray()) {
                    JsonObject choice = c.asObject();
                    JsonObject legacyChoice = Json.object().add("code", choice.getString("code", ""))
                            .add("headline", choice.getString("headline", ""))
                            .add("previewImageUrl", choice.getString("previewImageUrl", ""));
                    if (choice.get("productCode") != null) legacyChoice.add("productCode", choice.get("productCode"));
                    if (choice.get("productType") != null) legacyChoice.add("productTypeCode", choice.get("productType"));
                    for (String key : new String[]{"specificationsForDisplay", "visibleSpecificationsForSelection"}) {
                        if (choice.get(key) != null) legacyChoice.add(key, choice.get(key));
                    }
                    choices.add(legacyChoice);
                }
            }
        }
        return Json.object()
                .add("token", token)
                .add("step", Json.object().add("code", code).add("stepName", code)
                        .add("title", step.getString("question", "")).add("question", step.getString("question", ""))
                        .add("stepType", type.startsWith("dimensions") ? "dimensions" : type.equals("calculate") ? "singleChoice" : type)
                        .add("choices", choices)
                        .add("surfaceThicknessMap", step.get("surfaceThicknessMap") != null ? step.get("surfaceThicknessMap") : new JsonArray()))
                .add("navigation", Json.object().add("next", next).add("prev", prev)
                        .add("currentStepNum", index + 1).add("totalStepsNum", visible.size()));
    }

    /** The calculation (a list of one for the profile estimator), also kept in the project's section when named. */
    private JsonValue calculation(String token, Session session, JsonObject definition, Map<String, String> query) {
        JsonObject calculation = Json.object().add("token", token).add("entries", calculate(session, definition));
        JsonArray steps = new JsonArray();
        for (String step : session.answers.keySet()) steps.add(Json.object().add("step", step));
        projects.completeSection(query.get("projectListUid"), query.get("sectionUid"),
                definition.get("configuration").asObject().get("configurator").asObject(),
                Json.object().add("token", token).add("stepStatesData", steps), calculation.get("entries").asArray());
        return session.code.equals("profile-estimator") ? Json.array().add(calculation) : calculation;
    }

    // ---- navigation ----

    private static List<JsonObject> steps(JsonObject definition) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonValue v : definition.get("steps").asArray()) list.add(v.asObject());
        return list;
    }

    private static JsonObject findStep(JsonObject definition, String code) {
        for (JsonObject step : steps(definition)) if (code.equals(step.getString("code", null))) return step;
        return null;
    }

    /** The codes an answer chose: its code, its skuCode, or the codes of its choices. */
    private static List<String> chosenCodes(JsonObject answer) {
        List<String> codes = new ArrayList<>();
        if (answer == null) return codes;
        if (answer.get("code") != null && answer.get("code").isString()) codes.add(answer.getString("code", ""));
        if (answer.get("skuCode") != null && answer.get("skuCode").isString()) codes.add(answer.getString("skuCode", ""));
        JsonValue choices = answer.get("choices");
        if (choices != null && choices.isArray()) {
            for (JsonValue c : choices.asArray()) codes.add(c.asObject().getString("code", ""));
        }
        JsonValue legacyCodes = answer.get("codes");
        if (legacyCodes != null && legacyCodes.isArray()) {
            for (JsonValue c : legacyCodes.asArray()) codes.add(c.asString());
        }
        return codes;
    }

    private static boolean conditionHolds(Session session, JsonValue when) {
        if (when == null || when.isNull()) return true;
        List<String> chosen = chosenCodes(session.answers.get(when.asObject().getString("step", "")));
        for (JsonValue code : when.asObject().get("codes").asArray()) {
            if (chosen.contains(code.asString())) return true;
        }
        return false;
    }

    private static List<JsonObject> visibleSteps(Session session, JsonObject definition) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject step : steps(definition)) if (conditionHolds(session, step.get("when"))) list.add(step);
        return list;
    }

    private static void dropHiddenAnswers(Session session, JsonObject definition) {
        boolean changed = true;
        while (changed) {
            changed = false;
            for (JsonObject step : steps(definition)) {
                String code = step.getString("code", "");
                if (session.answers.containsKey(code) && !conditionHolds(session, step.get("when"))) {
                    session.answers.remove(code);
                    changed = true;
                }
            }
        }
    }

    private static JsonObject calculateStep(JsonObject definition) {
        List<JsonObject> all = steps(definition);
        return Json.object().add("code", "calculate").add("stepType", "calculate")
                .add("chapter", all.get(all.size() - 1).getString("chapter", ""))
                .add("question", "Your estimate is ready");
    }

    private static JsonObject firstOpenStep(Session session, JsonObject definition) {
        for (JsonObject step : visibleSteps(session, definition)) {
            if (!session.answers.containsKey(step.getString("code", ""))) return step;
        }
        return calculateStep(definition);
    }

    static JsonObject nextStep(Session session, JsonObject definition, String answeredCode) {
        boolean passed = false;
        for (JsonObject step : visibleSteps(session, definition)) {
            if (passed) return step;
            passed = answeredCode.equals(step.getString("code", null));
        }
        return calculateStep(definition);
    }

    // ---- state ----

    private JsonObject state(String token, Session session, JsonObject definition, JsonObject step) {
        List<JsonObject> visible = visibleSteps(session, definition);
        String chapter = step.getString("chapter", "");
        int current = 1;
        int total = 0;
        for (JsonObject s : visible) {
            if (!chapter.equals(s.getString("chapter", null))) continue;
            total++;
            if (s.getString("code", "").equals(step.getString("code", null))) current = total;
        }
        JsonArray progress = new JsonArray();
        for (JsonValue c : definition.get("configuration").asObject().get("chapterList").asObject().get("chapter").asArray()) {
            String chapterCode = c.asObject().getString("code", "");
            int answered = 0;
            int steps = 0;
            for (JsonObject s : visible) {
                if (!chapterCode.equals(s.getString("chapter", null))) continue;
                steps++;
                if (session.answers.containsKey(s.getString("code", ""))) answered++;
            }
            String status = steps == 0 ? "SKIPPED" : answered == steps ? "COMPLETED"
                    : (answered > 0 || chapterCode.equals(chapter)) ? "IN_PROGRESS" : "NOT_STARTED";
            progress.add(Json.object().add("answeredSteps", answered).add("totalSteps", Math.max(steps, 1))
                    .add("chapterCode", chapterCode).add("chapterName", c.asObject().getString("title", ""))
                    .add("status", status));
        }
        JsonArray summary = new JsonArray();
        for (JsonObject s : visible) {
            JsonObject answer = session.answers.get(s.getString("code", ""));
            if (answer == null) continue;
            summary.add(Json.object().add("answer", describe(s, answer)).add("stepCode", s.get("code"))
                    .add("question", s.getString("question", "")));
        }
        return Json.object()
                .add("token", token)
                .add("step", stepJson(step, session.answers.get(step.getString("code", ""))))
                .add("navigation", Json.object().add("chapterCode", chapter)
                        .add("currentChapterStepNum", current).add("totalChapterStepsNum", Math.max(total, 1)))
                .add("progress", Json.object().add("progressItem", progress))
                .add("summary", Json.object().add("summaryItem", summary));
    }

    private static JsonObject stepJson(JsonObject step, JsonObject answer) {
        JsonObject json = Json.object()
                .add("code", step.get("code"))
                .add("question", step.getString("question", ""))
                .add("stepType", step.getString("stepType", "singleChoice"))
                .add("stepStyle", step.getString("stepStyle", ""));
        for (String key : new String[]{"mandatorySurfaces", "surfaceTypeTileOptions", "surfaceThicknessMap", "additionalInfo"}) {
            json.add(key, step.get(key) != null ? step.get(key) : new JsonArray());
        }
        json.add("choiceGroups", choiceGroupsJson(step.get("choiceGroups")));
        if (step.get("tooltipText") != null) json.add("tooltipText", step.get("tooltipText"));
        // The app reads the previous answer as a string that holds the answer's JSON.
        if (answer != null) json.add("previousAnswer", answer.toString());
        return json;
    }

    private static final String[] CHOICE_KEYS = {"code", "headline", "previewImageUrl", "tooltipText", "youtubeVideo",
            "productCode", "productType", "specificationsForDisplay", "visibleSpecificationsForSelection"};

    /** The choice groups as the app reads them: the definition's own keys (such as "sku") left out. */
    private static JsonArray choiceGroupsJson(JsonValue groups) {
        JsonArray result = new JsonArray();
        if (groups == null) return result;
        for (JsonValue g : groups.asArray()) {
            JsonArray choices = new JsonArray();
            for (JsonValue c : g.asObject().get("choices").asArray()) {
                JsonObject choice = new JsonObject();
                for (String key : CHOICE_KEYS) {
                    if (c.asObject().get(key) != null) choice.add(key, c.asObject().get(key));
                }
                choices.add(choice);
            }
            result.add(Json.object().add("displayText", g.asObject().getString("displayText", "")).add("choices", choices));
        }
        return result;
    }

    private static JsonArray describe(JsonObject step, JsonObject answer) {
        JsonArray lines = new JsonArray();
        Map<String, String> headlines = new LinkedHashMap<>();
        JsonValue groups = step.get("choiceGroups");
        if (groups != null) {
            for (JsonValue g : groups.asArray()) {
                for (JsonValue c : g.asObject().get("choices").asArray()) {
                    headlines.put(c.asObject().getString("code", ""), c.asObject().getString("headline", ""));
                    if (c.asObject().get("productCode") != null) {
                        headlines.put(c.asObject().getString("productCode", ""), c.asObject().getString("headline", ""));
                    }
                }
            }
        }
        JsonValue surfaces = answer.get("surfaces");
        if (surfaces != null && surfaces.isArray()) {
            for (JsonValue s : surfaces.asArray()) {
                JsonObject o = s.asObject();
                String type = o.get("surfaceType") != null && o.get("surfaceType").isObject()
                        ? o.get("surfaceType").asObject().getString("code", "") : "";
                lines.add((type.isEmpty() ? "" : type + ": ") + format(surfaceArea(o)));
            }
            return lines;
        }
        JsonValue choices = answer.get("choices");
        if (choices != null && choices.isArray()) {
            for (JsonValue c : choices.asArray()) {
                String code = c.asObject().getString("code", "");
                lines.add(headlines.getOrDefault(code, code) + " x " + c.asObject().getInt("quantity", 1));
            }
            return lines;
        }
        for (String code : chosenCodes(answer)) lines.add(headlines.getOrDefault(code, code));
        return lines;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    // ---- calculation ----

    private static double number(JsonObject o, String key) {
        JsonValue v = o.get(key);
        return v != null && v.isNumber() ? v.asDouble() : 0;
    }

    private static double surfaceArea(JsonObject surface) {
        double measured = number(surface, "measuredArea");
        return measured > 0 ? measured : number(surface, "length") * number(surface, "width");
    }

    private static boolean metric(JsonObject answer) {
        JsonValue system = answer.get("measurementSystem");
        return system != null && system.isObject() && "METRIC".equals(system.asObject().getString("code", null));
    }

    /** Every surface of every dimensions answer, in answer order. */
    private static List<JsonObject> surfaces(Session session) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject answer : session.answers.values()) {
            JsonValue s = answer.get("surfaces");
            if (s == null || !s.isArray()) continue;
            for (JsonValue v : s.asArray()) {
                JsonObject surface = v.asObject();
                if (metric(answer)) {
                    // areas become square feet and lengths feet, the catalogue's units
                    JsonObject copy = Json.object().merge(surface);
                    for (String key : new String[]{"length", "width", "size"}) {
                        if (surface.get(key) != null && surface.get(key).isNumber()) copy.set(key, number(surface, key) * FT_PER_M);
                    }
                    if (surface.get("measuredArea") != null && surface.get("measuredArea").isNumber()) {
                        copy.set("measuredArea", number(surface, "measuredArea") * SQ_FT_PER_SQ_M);
                    }
                    surface = copy;
                }
                list.add(surface);
            }
        }
        return list;
    }

    /** The article number a rule names: fixed, or the sku chosen at a step (else its default). */
    private static String sku(Session session, JsonValue rule) {
        if (rule == null) return null;
        if (rule.isString()) return rule.asString();
        JsonObject answer = session.answers.get(rule.asObject().getString("step", ""));
        if (answer != null) {
            if (answer.get("skuCode") != null && answer.get("skuCode").isString()) return answer.getString("skuCode", null);
            JsonValue choices = answer.get("choices");
            if (choices != null && choices.isArray()) {
                for (JsonValue c : choices.asArray()) {
                    JsonValue sku = c.asObject().get("skuCode");
                    if (sku != null && sku.isString()) return sku.asString();
                }
            }
        }
        return rule.asObject().getString("default", null);
    }

    private static double coverage(JsonObject item) {
        try {
            return Double.parseDouble(item.getString("coverage", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    JsonArray calculate(Session session, JsonObject definition) {
        JsonArray entries = new JsonArray();
        for (JsonValue r : definition.get("calculation").asArray()) {
            JsonObject rule = r.asObject();
            if (!conditionHolds(session, rule.get("when"))) continue;
            String per = rule.getString("per", "each");
            if (per.equals("quantity")) {
                addQuantityEntries(session, definition, rule.getString("step", ""), entries);
                continue;
            }
            String sku = sku(session, rule.get("sku"));
            JsonObject[] found = sku == null ? null : catalogue.findVariant(sku);
            if (found == null) continue;
            double waste = 1 + number(rule, "waste");
            int quantity;
            if (per.equals("area")) {
                double units = 0;
                JsonValue byTile = rule.get("coverageBySurfaceTile");
                for (JsonObject surface : surfaces(session)) {
                    double cover = coverage(found[1]);
                    if (byTile != null && surface.get("surfaceTile") != null && surface.get("surfaceTile").isObject()) {
                        JsonValue c = byTile.asObject().get(surface.get("surfaceTile").asObject().getString("code", ""));
                        if (c != null) cover = c.asDouble();
                    }
                    units += surfaceArea(surface) * waste / cover;
                }
                quantity = (int) Math.ceil(units - 1e-9);
            } else if (per.equals("length")) {
                double length = 0;
                for (JsonObject surface : surfaces(session)) {
                    length += number(surface, "size") > 0 ? number(surface, "size") : number(surface, "length");
                }
                quantity = (int) Math.ceil(length * waste / coverage(found[1]) - 1e-9);
            } else {
                quantity = 1;
            }
            if (quantity > 0) entries.add(ProjectEndpoints.entry(catalogue, found[0], found[1], quantity));
        }
        return entries;
    }

    private void addQuantityEntries(Session session, JsonObject definition, String stepCode, JsonArray entries) {
        JsonObject answer = session.answers.get(stepCode);
        JsonObject step = findStep(definition, stepCode);
        if (answer == null || step == null || answer.get("choices") == null) return;
        for (JsonValue c : answer.get("choices").asArray()) {
            JsonObject chosen = c.asObject();
            String sku = chosen.get("skuCode") != null && chosen.get("skuCode").isString() ? chosen.getString("skuCode", null) : null;
            if (sku == null) {
                for (JsonValue g : step.get("choiceGroups").asArray()) {
                    for (JsonValue choice : g.asObject().get("choices").asArray()) {
                        if (choice.asObject().getString("code", "").equals(chosen.getString("code", null))) {
                            sku = choice.asObject().getString("sku", null);
                        }
                    }
                }
            }
            JsonObject[] found = sku == null ? null : catalogue.findVariant(sku);
            int quantity = chosen.getInt("quantity", 1);
            if (found != null && quantity > 0) entries.add(ProjectEndpoints.entry(catalogue, found[0], found[1], quantity));
        }
    }
}
