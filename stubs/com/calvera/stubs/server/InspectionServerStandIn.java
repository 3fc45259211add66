/*
 * Stands in for the company's inspection server, which can't be had here: its JSON service
 * (POST ?v=/acs/InspectionMobileAPIV3, ?v=/acs/Inspections for #autoComplete), its upload page
 * (?u=jSendFile / ?u=jsendfile) and its file download pages, as the app's own classes in
 * com.calvera.inspection.model.jsonmodel, com.calvera.lib.thunder and com.calvera.lib.network
 * define them. It listens on 127.0.0.1 only and answers from an in-memory store (Gson JsonObjects)
 * filled from a JSON data file or a JsonObject, and changed by the Set* / CreateNewInspection /
 * upload calls. sample-data.json beside this file shows the store's shape.
 *
 * Command line: InspectionServerStandIn <port, 0 for a free one> <data.json>
 */
package com.calvera.stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InspectionServerStandIn {
    private static final Gson GSON = new Gson();
    private static final String SESSION_COOKIE = "SessionId";
    /** A file link as this server hands it out: "?files/<fileNo>/<name>", found in any download URL form. */
    private static final Pattern FILE_LINK = Pattern.compile("files/(\\d+)(/[^?&]*)?");
    private static final long DAY = 24L * 3600 * 1000;

    private JsonObject store;
    private HttpServer server;
    private int port;
    private final Map<String, String> sessions = new HashMap<>();     // session cookie -> user login
    private final Map<String, String> authKeys = new HashMap<>();     // authKey -> user login
    private final Map<String, Long> authKeyExpiry = new HashMap<>();
    private final Map<String, String> renewalKeys = new HashMap<>();  // renewalKey -> user login
    private final Map<Integer, byte[]> files = new HashMap<>();
    private final List<String> calls = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: InspectionServerStandIn <port> <data.json>");
            System.exit(2);
        }
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject();
        System.out.println("Listening on http://127.0.0.1:" + new InspectionServerStandIn().start(Integer.parseInt(args[0]), data) + "/");
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with data as its store; returns the bound port. */
    public synchronized int start(int port, JsonObject data) throws IOException {
        store = data;
        String now = format(System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> kind : store.entrySet())
            for (JsonElement e : kind.getValue().isJsonArray() ? kind.getValue().getAsJsonArray() : new JsonArray())
                if (e.isJsonObject() && !e.getAsJsonObject().has("modified")) e.getAsJsonObject().addProperty("modified", now);
        for (JsonObject f : list("files")) files.put(f.get("fileNo").getAsInt(), Base64.getDecoder().decode(f.get("base64").getAsString()));
        store.remove("files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this.port = server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The live store, for assertions (change it under the server's lock, or through put/delete). */
    public JsonObject store() { return store; }

    /** Function names called so far, in order ("" is a login, "logoff" a sign-out). */
    public synchronized List<String> calls() { return new ArrayList<>(calls); }

    /** Adds or replaces (by id) an item of a kind ("inspections", "checklists", ...), stamped as modified now. */
    public synchronized JsonObject put(String kind, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", nextId(kind));
        JsonObject old = find(kind, item.get("id").getAsInt());
        if (old != null) array(kind).remove(old);
        item.addProperty("modified", format(System.currentTimeMillis()));
        array(kind).add(item);
        return item;
    }

    /** Removes an item of a kind and records the deletion for the "updates since" functions. */
    public synchronized void delete(String kind, int id) {
        JsonObject old = find(kind, id);
        if (old == null) return;
        array(kind).remove(old);
        array("deletions").add(json("kind", kind, "id", id, "creation", old.get("creation"), "date", format(System.currentTimeMillis())));
    }

    // ---- HTTP: upload, download, JSON service ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String u = param(ex.getRequestURI().getRawQuery(), "u");
            byte[] body = ex.getRequestBody().readAllBytes();
            String user = sessions.get(cookie(ex));
            if ("jsendfile".equalsIgnoreCase(u)) {
                JsonObject reply = envelope(user != null);
                if (user == null) reply.addProperty("loginErrNum", 4);
                else {
                    int no = files.keySet().stream().max(Integer::compare).orElse(0) + 1;
                    files.put(no, body);
                    reply.addProperty("fileNo", no);
                }
                send(ex, 200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (u != null || ex.getRequestMethod().equals("GET")) {
                Matcher link = FILE_LINK.matcher(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getQuery());
                byte[] bytes = link.find() ? files.get(Integer.parseInt(link.group(1))) : null;
                String type = bytes == null ? null : URLConnection.guessContentTypeFromName(link.group(2) == null ? "" : link.group(2));
                if (user == null) send(ex, 403, "text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
                else if (bytes == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type != null ? type : "application/octet-stream", bytes);
            } else {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                send(ex, 200, "application/json", GSON.toJson(service(ex, request, user)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Request {fct_name, authentication, params}; reply {status, login, loginErrNum, error, secrets, data}. */
    private JsonObject service(HttpExchange ex, JsonObject request, String sessionUser) {
        String function = str(request, "fct_name", "");
        calls.add(function);
        JsonObject auth = obj(request, "authentication"), reply = envelope(true);
        if (function.equals("logoff")) {
            sessions.remove(cookie(ex));
            return envelope(sessionUser != null || (auth.has("userid") && checkCredentials(auth, new JsonObject()) != null));
        }
        JsonObject user = auth.has("userid") ? checkCredentials(auth, reply) : user(sessionUser);
        if (user == null) {
            reply.addProperty("status", "KO");
            reply.addProperty("login", 0);
            if (!reply.has("loginErrNum")) reply.addProperty("loginErrNum", 4);
            reply.addProperty("error", "Authentication failed");
            return reply;
        }
        if (!str(user, "login", "").equals(sessionUser)) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, str(user, "login", ""));
            ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
        }
        try {
            JsonElement data = call(function, obj(request, "params"), user, reply);
            if (data == null) throw new IllegalArgumentException("Unknown function " + function);
            reply.add("data", data);
        } catch (IllegalArgumentException e) {
            reply.addProperty("status", "KO");
            reply.addProperty("error", e.getMessage());
        }
        return reply;
    }

    /** The user the authentication blob names, or null with the loginErrNum in reply; password, otp and renewalKey earn new secrets. */
    private JsonObject checkCredentials(JsonObject auth, JsonObject reply) {
        String login = str(auth, "userid", ""), authKey = str(auth, "authKey", null);
        JsonObject user = user(login);
        boolean ok;
        int errNum;
        if (str(auth, "password", null) != null) {
            ok = user != null && str(auth, "password", null).equals(str(user, "password", null));
            errNum = 1;
        } else if (str(auth, "otp", null) != null) {
            ok = user != null && str(auth, "otp", null).equals(str(user, "otp", null));
            errNum = 3;
        } else if (str(auth, "renewalKey", null) != null) {
            ok = login.equals(renewalKeys.remove(str(auth, "renewalKey", null)));
            errNum = 6;
        } else if (authKey != null) {
            ok = login.equals(authKeys.get(authKey)) && authKeyExpiry.get(authKey) > System.currentTimeMillis();
            errNum = login.equals(authKeys.get(authKey)) ? 5 : 4;
        } else {
            ok = bool(user, "guest") && bool(auth, "guest");
            errNum = 1;
        }
        if (ok && bool(user, "disabled")) {
            ok = false;
            errNum = 7;
        }
        if (ok && bool(user, "passwordExpired")) {
            ok = false;
            errNum = 2;
        }
        if (!ok) {
            reply.addProperty("loginErrNum", errNum);
            return null;
        }
        if (authKey == null) {
            String newAuthKey = UUID.randomUUID().toString(), renewalKey = UUID.randomUUID().toString();
            long expiry = System.currentTimeMillis() + DAY * (store.has("authKeyDays") ? store.get("authKeyDays").getAsLong() : 30);
            authKeys.put(newAuthKey, login);
            authKeyExpiry.put(newAuthKey, expiry);
            renewalKeys.put(renewalKey, login);
            reply.add("secrets", json("authKey", newAuthKey, "authKeyExpDate", format(expiry), "renewalKey", renewalKey));
        }
        return user;
    }

    // ---- the JSON service's functions ----

    private JsonElement call(String function, JsonObject p, JsonObject user, JsonObject reply) {
        JsonObject data = json("serverTime", format(System.currentTimeMillis()));
        JsonObject configuration = json("page", "/acs/InspectionMobileAPIV3", "user", str(user, "name", ""));
        JsonObject filter = obj(p, "filter");
        switch (function) {
            case "":
                return user.get("name");
            case "InitConnection":
                for (String key : new String[]{"configFlags", "configuration", "mobileHeaderForm", "inspectionForm", "extra"})
                    data.add(key, store.has(key) ? store.get(key) : JsonNull.INSTANCE);
                for (String key : new String[]{"inspected", "inspectionTypes", "observationTypes"}) data.add(key, array(key));
                data.add("units", array("unitCategories"));
                data.add("user", json("id", user.get("id"), "name", user.get("name")));
                return data;
            case "GetInspections": {
                List<JsonObject> items = sorted(list("inspections"), null);
                items.replaceAll(this::withChecklistCount);
                indexedBatch(p, items, data);
                data.add("configuration", configuration);
                return data;
            }
            case "GetInspectionUpdates":
            case "GetChecklistUpdates":
            case "GetMasterChecklistDefinitionUpdates": {
                String kind = function.equals("GetInspectionUpdates") ? "inspections"
                        : function.equals("GetChecklistUpdates") ? "checklists" : "masterChecklistDefinitions";
                indexedBatch(p, updates(kind, time(str(obj(p, "batch"), "date", null))), data);
                if (!kind.startsWith("master")) data.add("configuration", configuration);
                return data;
            }
            case "GetChecklists": {
                Set<Integer> ids = new HashSet<>();
                for (JsonElement e : arr(filter, "inspectionIds")) ids.add(e.getAsJsonObject().get("id").getAsInt());
                data.add("items", toArray(where("checklists", c -> ids.contains(inspectionId(c)))));
                data.add("configuration", configuration);
                return data;
            }
            case "GetChecklistDefinitions": {
                if (p.has("filter") && !p.get("filter").isJsonNull()) {
                    data.add("items", toArray(withIds("checklistDefinitions", "id", arr(filter, "ids"))));
                    return data;
                }
                JsonObject b = obj(p, "batch");
                long from = time(str(b, "startDate", null)), to = b.has("endDate") ? time(str(b, "endDate", null)) : Long.MAX_VALUE;
                List<JsonObject> items = sorted(where("checklistDefinitions", d -> time(str(d, "modified", null)) >= from
                        && time(str(d, "modified", null)) <= to), "modified");
                int index = integer(b, "index", 0), end = Math.min(items.size(), index + integer(b, "limit", 1000));
                data.add("items", toArray(items.subList(Math.min(index, end), end)));
                data.add("batch", json("done", end >= items.size(), "index", end, "startDate", str(b, "startDate", format(0)),
                        "endDate", str(b, "endDate", data.get("serverTime").getAsString())));
                return data;
            }
            case "GetSites":
                data.add("items", toArray(withIds("sites", "id", arr(filter, "siteIds"))));
                return data;
            case "GetSectionDefinitions":
                data.add("items", toArray(withIds("sectionDefinitions", "checklistId", arr(filter, "checklistIds"))));
                return data;
            case "GetQuestionDefinitions":
            case "GetUserHelp": {
                JsonArray ids = toArray(questionDefinitionIds(arr(filter, "checklistDefinitionIds")));
                offsetBatch(p, function.equals("GetUserHelp") ? sorted(withIds("userHelp", "questionDefinitionId", ids), "questionDefinitionId")
                        : sorted(withIds("questionDefinitions", "id", ids), null), data);
                return data;
            }
            case "GetUnits": {
                String category = str(filter, "category", "");
                for (JsonObject c : where("unitCategories", c -> category.equals(str(c, "symbol", null)))) data.add("configuration", json("category", c));
                data.add("items", toArray(where("units", u -> category.equals(str(u, "category", null)))));
                return data;
            }
            case "GetQuestions": {
                boolean multiple = bool(obj(store, "configuration"), "enableMultipleObservations");
                List<JsonObject> items = sorted(withIds("questions", "checklistId", arr(filter, "checklistIds")), null);
                items.replaceAll(q -> {
                    JsonObject copy = q.deepCopy(), first = find("observations", arr(q, "observationIds").size() > 0 ? arr(q, "observationIds").get(0).getAsInt() : -1);
                    if (!multiple && first != null) copy.add("observation", withActionPlansCount(first));
                    return copy;
                });
                offsetBatch(p, items, data);
                data.add("configuration", configuration);
                return data;
            }
            case "GetObservations": {
                List<JsonObject> items = sorted(withIds("observations", "id", arr(filter, "observationIds")), null);
                items.replaceAll(this::withActionPlansCount);
                offsetBatch(p, items, data);
                return data;
            }
            case "GetObservationActionPlans": {
                int observationId = integer(p, "observationId", -1);
                Set<Integer> ids = ints(arr(p, "actionPlanIds"));
                JsonObject plans = json("descriptions", new JsonArray(), "due_dates", new JsonArray(), "due_dates_short", new JsonArray(),
                        "ids", new JsonArray(), "ownerIds", new JsonArray(), "ownerNames", new JsonArray(), "titles", new JsonArray());
                for (JsonObject a : sorted(where("actionPlans", a -> integer(a, "observationId", -1) == observationId
                        && (ids.isEmpty() || ids.contains(integer(a, "id", -1)))), null)) {
                    JsonObject owner = find("owners", integer(a, "owner", -1));
                    JsonObject one = json("descriptions", str(a, "description", ""), "due_dates", a.get("due_date"), "due_dates_short", str(a, "due_date_short", ""),
                            "ids", a.get("id"), "ownerIds", integer(a, "owner", 0), "ownerNames", str(owner, "name", ""), "titles", str(a, "title", ""));
                    for (String key : one.keySet()) plans.getAsJsonArray(key).add(one.get(key));
                }
                return plans;
            }
            case "CreateNewInspection":
                return createNewInspection(p, data);
            case "SetChecklist":
                return setChecklist(p, data);
            case "SetObservations":
                return setObservations(p, data);
            case "SetInspection": {
                JsonObject inspection = find("inspections", integer(obj(p, "identifier"), "id", -1));
                if (inspection == null) throw new IllegalArgumentException("Unknown inspection");
                inspection = inspection.deepCopy();
                if (p.has("workflowAction") && !p.get("workflowAction").isJsonNull()) inspection.add("workflowStatus", p.get("workflowAction"));
                if (p.has("extraInspectionFields")) inspection.add("extraInspectionFields", p.get("extraInspectionFields"));
                put("inspections", inspection);
                data.add("error", JsonNull.INSTANCE);
                return data;
            }
            case "GetActionPlanOwnerSuggestions": {
                Set<Integer> known = ints(arr(p, "records"));
                List<JsonObject> page = page(suggestions(list("owners"), str(p, "filter", "")), integer(p, "recordOffset", 1) - 1, integer(p, "recordLimit", 50));
                page.removeIf(o -> known.contains(integer(o, "id", -1)));
                return toArray(page);
            }
            case "#autoComplete": {
                String field = str(p, "fieldXML", "");
                List<JsonObject> matching = suggestions(where("autoComplete", a -> field.equals(str(a, "field", field))), str(p, "filter", ""));
                int offset = integer(p, "offset", 0);
                List<JsonObject> page = page(matching, offset, integer(p, "limit", 50));
                page.replaceAll(a -> json("id", a.get("id"), "name", a.get("name")));
                reply.addProperty("nextPage", offset + page.size() < matching.size());
                reply.addProperty("offset", offset + page.size());
                return toArray(page);
            }
            default:
                return null;
        }
    }

    /** Makes the inspection, one checklist per definition in checklistArchivesIds and their questions; a repeated clientId gets the first one's ids. */
    private JsonObject createNewInspection(JsonObject p, JsonObject data) {
        String clientId = str(p, "clientId", null);
        List<JsonObject> same = where("inspections", i -> clientId != null && clientId.equals(str(i, "clientId", null)));
        JsonObject inspection = same.isEmpty() ? null : same.get(0);
        if (inspection == null) {
            inspection = json("clientId", clientId, "creation", data.get("serverTime"), "status", 0);
            for (String key : new String[]{"title", "siteId", "startDate", "endDate", "inspectionType", "extraInspectionFields"})
                if (p.has(key)) inspection.add(key, p.get(key));
            put("inspections", inspection);
            for (JsonElement definition : arr(p, "checklistArchivesIds")) {
                JsonObject checklist = put("checklists", json("comments", "", "date", inspection.get("creation"), "definition", definition,
                        "inspection", json("creation", inspection.get("creation"), "id", inspection.get("id"))));
                for (int questionDefinition : questionDefinitionIds(toArray(List.of(definition))))
                    put("questions", json("answered", false, "checklistId", checklist.get("id"), "definition", questionDefinition));
            }
        }
        int id = inspection.get("id").getAsInt();
        JsonObject checklists = new JsonObject();
        for (JsonObject checklist : where("checklists", c -> inspectionId(c) == id)) {
            JsonObject questions = new JsonObject();
            for (JsonObject q : where("questions", q -> q.get("checklistId").equals(checklist.get("id"))))
                questions.add(str(find("questionDefinitions", integer(q, "definition", -1)), "code", ""), q.get("id"));
            checklists.add(str(find("checklistDefinitions", integer(checklist, "definition", -1)), "code", ""), json("id", checklist.get("id"), "questions", questions));
        }
        data.add("checklists", checklists);
        data.addProperty("inspection", id);
        return data;
    }

    /** Answers keyed by question id; the reply's observations are keyed by question definition code. */
    private JsonObject setChecklist(JsonObject p, JsonObject data) {
        JsonObject checklist = find("checklists", integer(p, "checklistId", -1));
        if (checklist == null) throw new IllegalArgumentException("Unknown checklist");
        checklist = checklist.deepCopy();
        if (p.has("comments")) checklist.add("comments", p.get("comments"));
        put("checklists", checklist);
        JsonObject observations = new JsonObject();
        String[][] fields = {{"checkboxValue", "checkboxValue"}, {"choiceIds", "choiceValues"}, {"comment", "comment"}, {"dateValue", "dateValue"},
                {"text", "textValue"}, {"unitId", "unitId"}, {"value", "floatValue"}, {"solved", "solved"}};
        for (Map.Entry<String, JsonElement> e : obj(p, "questions").entrySet()) {
            JsonObject question = find("questions", Integer.parseInt(e.getKey()));
            if (question == null) throw new IllegalArgumentException("Unknown question " + e.getKey());
            question = question.deepCopy();
            JsonObject answer = e.getValue().getAsJsonObject(), o = obj(answer, "observation");
            question.addProperty("answered", true);
            for (String[] f : fields) if (answer.has(f[0])) question.add(f[1], answer.get(f[0]));
            if (o.size() > 0) {
                JsonObject observation = saveObservation(o, "typeId", answer.get("solved"));
                JsonObject entry = json("id", observation.get("id"), "fileUrlPaths", fileUrlPaths(observation));
                if (obj(o, "action_plan").size() > 0) entry.addProperty("action_plan", saveActionPlan(obj(o, "action_plan"), observation));
                question.add("observationIds", toArray(List.of(observation.get("id"))));
                observations.add(str(find("questionDefinitions", integer(question, "definition", -1)), "code", ""), entry);
            }
            put("questions", question);
        }
        data.add("observations", observations);
        return data;
    }

    private JsonObject setObservations(JsonObject p, JsonObject data) {
        JsonObject question = find("questions", integer(p, "questionId", -1));
        if (question == null) throw new IllegalArgumentException("Unknown question");
        question = question.deepCopy();
        Set<Integer> ids = ints(arr(question, "observationIds"));
        for (int id : ints(arr(p, "observationDeletions"))) {
            ids.remove(id);
            delete("observations", id);
            for (JsonObject a : where("actionPlans", a -> integer(a, "observationId", -1) == id)) delete("actionPlans", integer(a, "id", -1));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "observations")) {
            JsonObject o = e.getAsJsonObject(), observation = saveObservation(o, "typeIds", o.get("solved"));
            JsonArray actionPlans = new JsonArray();
            for (JsonElement a : arr(o, "actionPlans")) actionPlans.add(saveActionPlan(a.getAsJsonObject(), observation));
            out.add(json("id", observation.get("id"), "actionPlans", actionPlans, "clientUniqueId", o.get("clientUniqueId"), "fileUrlPaths", fileUrlPaths(observation)));
            ids.add(observation.get("id").getAsInt());
        }
        question.add("observationIds", GSON.toJsonTree(ids));
        question.addProperty("answered", !ids.isEmpty());
        put("questions", question);
        put("checklists", find("checklists", integer(question, "checklistId", -1)).deepCopy());
        data.add("observations", out);
        return data;
    }

    /** Files named in addedFilesNames are the uploads numbered in addedFilesTempIds; links are "?files/<fileNo>/<name>". */
    private JsonObject saveObservation(JsonObject o, String typesKey, JsonElement solved) {
        JsonObject old = find("observations", integer(o, "id", -1)), observation = old != null ? old.deepCopy() : new JsonObject();
        for (String key : new String[]{"date", "text", "clientUniqueId"}) if (o.has(key)) observation.add(key, o.get(key));
        if (o.has(typesKey)) observation.add("types", o.get(typesKey));
        observation.addProperty("solved", solved != null && !solved.isJsonNull() ? solved.getAsBoolean() : bool(observation, "solved"));
        JsonArray deleted = arr(o, "deletedFilesNames"), files = new JsonArray(), tempIds = arr(o, "addedFilesTempIds"), names = arr(o, "addedFilesNames");
        for (JsonElement f : arr(observation, "files")) if (!deleted.contains(f.getAsJsonObject().get("name"))) files.add(f);
        for (int i = 0; i < tempIds.size(); i++) {
            String name = i < names.size() ? names.get(i).getAsString() : "file" + tempIds.get(i), link = "?files/" + tempIds.get(i) + "/" + name;
            String absolute = "http://127.0.0.1:" + port + "/go.aspx" + link;
            files.add(json("name", name, "url", link, "urlRelative", link, "urlAbsolute", absolute, "urlAbsoluteAlternative", absolute));
        }
        observation.add("files", files);
        return put("observations", observation);
    }

    private int saveActionPlan(JsonObject a, JsonObject observation) {
        JsonObject old = find("actionPlans", integer(a, "id", -1)), actionPlan = old != null ? old.deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) if (!e.getKey().equals("id")) actionPlan.add(e.getKey(), e.getValue());
        actionPlan.add("observationId", observation.get("id"));
        return put("actionPlans", actionPlan).get("id").getAsInt();
    }

    private static JsonObject fileUrlPaths(JsonObject observation) {
        JsonObject paths = new JsonObject();
        for (JsonElement f : arr(observation, "files")) paths.add(str(f.getAsJsonObject(), "name", ""), f.getAsJsonObject().get("url"));
        return paths;
    }

    // ---- batches, updates and lookups ----

    /** IndexedDateBatch: {date, index, limit} in, {date, done, index} out; index counts the items already sent. */
    private static void indexedBatch(JsonObject p, List<JsonObject> items, JsonObject data) {
        JsonObject b = obj(p, "batch");
        int index = integer(b, "index", 0);
        List<JsonObject> page = page(items, index, integer(b, "limit", 1000));
        data.add("items", toArray(page));
        data.add("batch", json("date", str(b, "date", data.get("serverTime").getAsString()), "done", index + page.size() >= items.size(), "index", index + page.size()));
    }

    /** OffsetBatch: {limit, offset} in, offset counted from 1; {done, offset} out, offset of the next item. */
    private static void offsetBatch(JsonObject p, List<JsonObject> items, JsonObject data) {
        JsonObject b = obj(p, "batch");
        int offset = Math.max(1, integer(b, "offset", 1));
        List<JsonObject> page = page(items, offset - 1, integer(b, "limit", 1000));
        data.add("items", toArray(page));
        data.add("batch", json("done", offset - 1 + page.size() >= items.size(), "offset", offset + page.size()));
    }

    private static List<JsonObject> page(List<JsonObject> items, int from, int limit) {
        int start = Math.max(0, Math.min(from, items.size()));
        return new ArrayList<>(items.subList(start, Math.min(items.size(), start + Math.max(0, limit))));
    }

    /** Changes of a kind since a date, oldest first: update 1 with the item, update 2 with the identifier of a deleted one. */
    private List<JsonObject> updates(String kind, long since) {
        List<JsonObject> updates = new ArrayList<>();
        for (JsonObject item : where(kind, i -> time(str(i, "modified", null)) >= since))
            updates.add(json("date", item.get("modified"), "update", 1, "identifier", identifier(kind, item),
                    "item", kind.equals("inspections") ? withChecklistCount(item) : item));
        for (JsonObject d : where("deletions", d -> kind.equals(str(d, "kind", null)) && time(str(d, "date", null)) >= since))
            updates.add(json("date", d.get("date"), "update", 2, "identifier", identifier(kind, d)));
        updates.sort(Comparator.comparing((JsonObject u) -> time(str(u, "date", null))));
        return updates;
    }

    private static JsonElement identifier(String kind, JsonObject item) { return kind.equals("inspections") ? json("creation", item.get("creation"), "id", item.get("id")) : item.get("id"); }

    private Set<Integer> questionDefinitionIds(JsonArray checklistDefinitionIds) {
        JsonArray sections = new JsonArray();
        for (JsonObject s : withIds("sectionDefinitions", "checklistId", checklistDefinitionIds)) sections.add(s.get("id"));
        Set<Integer> ids = new HashSet<>();
        for (JsonObject q : withIds("questionDefinitions", "sectionId", sections)) ids.add(integer(q, "id", -1));
        return ids;
    }

    private JsonObject withChecklistCount(JsonObject inspection) {
        JsonObject copy = inspection.deepCopy();
        copy.addProperty("checklistCount", where("checklists", c -> inspectionId(c) == integer(inspection, "id", -1)).size());
        return copy;
    }

    private JsonObject withActionPlansCount(JsonObject observation) {
        JsonObject copy = observation.deepCopy();
        copy.addProperty("actionPlansCount", where("actionPlans", a -> observation.get("id").equals(a.get("observationId"))).size());
        return copy;
    }

    private static int inspectionId(JsonObject checklist) { return integer(obj(checklist, "inspection"), "id", -1); }

    private static List<JsonObject> suggestions(List<JsonObject> records, String filter) {
        records.removeIf(r -> !str(r, "name", "").toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT)));
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "name", "")));
        return records;
    }

    private JsonObject user(String login) {
        List<JsonObject> users = where("users", u -> str(u, "login", "").equals(login));
        return users.isEmpty() ? null : users.get(0);
    }

    private int nextId(String kind) {
        int max = 0;
        for (JsonObject item : list(kind)) max = Math.max(max, integer(item, "id", 0));
        for (JsonObject d : where("deletions", d -> kind.equals(str(d, "kind", null)))) max = Math.max(max, integer(d, "id", 0));
        return max + 1;
    }

    private JsonArray array(String kind) {
        if (!store.has(kind) || !store.get(kind).isJsonArray()) store.add(kind, new JsonArray());
        return store.getAsJsonArray(kind);
    }

    private List<JsonObject> list(String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : arr(store, kind)) items.add(e.getAsJsonObject());
        return items;
    }

    private List<JsonObject> where(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> items = list(kind);
        items.removeIf(filter.negate());
        return items;
    }

    private List<JsonObject> withIds(String kind, String field, JsonArray ids) {
        Set<Integer> set = ints(ids);
        return where(kind, i -> set.contains(integer(i, field, Integer.MIN_VALUE)));
    }

    private JsonObject find(String kind, int id) {
        List<JsonObject> found = where(kind, i -> integer(i, "id", Integer.MIN_VALUE) == id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String key) {
        Comparator<JsonObject> byId = Comparator.comparingInt(i -> integer(i, "id", 0));
        items.sort(key == null ? byId : key.equals("modified") ? Comparator.comparing((JsonObject i) -> time(str(i, key, null))).thenComparing(byId)
                : Comparator.comparingInt((JsonObject i) -> integer(i, key, 0)));
        return items;
    }

    // ---- JSON helpers ----

    /** A JsonObject from key, value pairs (values that are not JsonElements go through Gson). */
    private static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray toArray(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
        return array;
    }

    private static Set<Integer> ints(JsonArray array) {
        Set<Integer> ints = new HashSet<>();
        for (JsonElement e : array) ints.add(e.getAsInt());
        return ints;
    }

    private static JsonObject obj(JsonObject o, String key) { return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject(); }
    private static JsonArray arr(JsonObject o, String key) { return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray(); }
    private static String str(JsonObject o, String key, String fallback) { return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback; }
    private static int integer(JsonObject o, String key, int fallback) { return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback; }
    private static boolean bool(JsonObject o, String key) { return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean(); }

    // ---- dates: "yyyy-MM-ddTHH:mm:ss" in UTC, as the app's ServerDateFormat reads them ----

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(long time) { return dateFormat().format(new Date(time)); }

    /** Milliseconds of a date, to the second (the app sends milliseconds too; they are dropped); 0 for none. */
    private static long time(String date) {
        try {
            return date == null ? 0 : dateFormat().parse(date.length() > 19 ? date.substring(0, 19) : date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + date);
        }
    }

    // ---- HTTP helpers ----

    private static JsonObject envelope(boolean loggedIn) { return json("status", "OK", "login", loggedIn ? 1 : 0); }

    private static String param(String rawQuery, String name) throws IOException {
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&"))
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        return null;
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : header.split(";"))
                if (c.trim().startsWith(SESSION_COOKIE + "=")) return c.trim().substring(SESSION_COOKIE.length() + 1);
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
