/*
 * Stand-in for the Wezesha app's REST server. The real server is not available, so this small
 * in-memory replacement is run on localhost for the start command and the tests.
 *
 * It serves only the endpoints that the app's Retrofit interfaces call
 * (src/main/java/com/example/wezesha/network/interfaces/**), with the JSON keys of the app's
 * models. All state lives in memory and is lost on stop. One generic resource store is driven by
 * TABLE below; the few routes that are not plain CRUD are handled in route().
 *
 * Run alone: java -cp gson.jar:classes restserver.RestServer [port]   (default port 8765)
 * Seed data: JSON file named by system property restserver.seed (default
 * stubs/restserver/seed.json); each key is a resource name from TABLE with a list of records.
 */
package restserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RestServer {

    /**
     * One row per resource: name | path prefixes (relative to the base URL) | foreign keys as
     * field>resource, a trailing * meaning the response nests the referenced object instead of its
     * id | query parameters (after aliasing) that filter the list, Django style a__b follows a
     * foreign key | aliases from=to, applied to body keys and query names | flags: paged (list is
     * {count,next,previous,results}), delobj (DELETE returns the deleted object), single=a,b (a
     * list query carrying all of a,b answers with one object, and a POST, PUT, PATCH or DELETE
     * carrying them changes that object).
     */
    private static final String[][] TABLE = {
        {"users", "users/users", "", "is_regular_user is_tutor is_admin is_partner is_superuser is_staff is_active email telephone", "phone_number=telephone phone=telephone", ""},
        {"courses", "courses/courses", "author>users* students>users*", "students__id author type", "", "paged"},
        {"objectives", "courses/objectives", "objective_course>courses*", "objective_course", "", ""},
        {"requirements", "courses/requirements", "dependency_course>courses* requirement_course>courses*", "dependency_course requirement_course", "", ""},
        {"resources", "courses/resources", "resource_course>courses*", "resource_course", "", ""},
        {"skills", "courses/skills", "skill_course>courses*", "skill_course", "", ""},
        {"enrollments", "courses/enrollments", "course_enrolled>courses user_enrolled>users", "course_enrolled user_enrolled", "", "single=course_enrolled,user_enrolled"},
        {"assets", "courses/assets", "asset_course>courses*", "asset_course", "", ""},
        {"certificates", "courses/certificates", "certificate_course>courses certificate_user>users", "certificate_course certificate_user", "", ""},
        {"chapters", "chapters/chapters", "chapter_course>courses", "chapter_course", "", ""},
        {"lessons", "lessons/lessons", "chapter_ref>chapters", "chapter_ref", "", ""},
        {"progress", "lessons/progress", "user_ref>users lesson_ref>lessons", "user_ref lesson_ref", "", ""},
        {"quizzes", "quizzes/quizzes", "chapter_ref>chapters", "chapter_ref", "chapter_id=chapter_ref time_limit=duration", ""},
        {"questions", "quizzes/questions", "chapter_ref>chapters quiz_ref>quizzes", "chapter_ref quiz_ref", "chapter_id=chapter_ref quiz_id=quiz_ref type=question_type", "delobj"},
        {"answers", "quizzes/answers", "question_ref>questions", "question_ref", "", ""},
        {"correct_answers", "quizzes/correct-answer-mappings", "question_ref>questions answer_ref>answers", "question_ref answer_ref", "", ""},
        {"attempts", "quizzes/attempts", "user_ref>users quiz_ref>quizzes", "user_ref quiz_ref", "user_id=user_ref", ""},
        {"user_answers", "quizzes/user-answers", "user_ref>users quiz_ref>quizzes attempt_ref>attempts question_ref>questions answer_ref>answers", "user_ref quiz_ref attempt_ref question_ref", "", ""},
        {"applications", "applications/applications", "", "class_type status email", "type=class_type", "paged"},
        {"chats", "chat/chats", "users>users* chat_course>courses", "users__id chat_course", "", ""},
        {"messages", "chat/messages", "chat_ref>chats sender>users", "chat_ref sender", "user=sender", ""},
        {"projects", "projects/projects", "client>users", "client", "", ""},
        {"expenses", "expenses/expense", "expense_project>projects category_of_expense>categories", "expense_project expense_project__client category_of_expense", "", ""},
        {"revenues", "revenues/revenue", "revenue_project>projects category_of_revenue>categories", "revenue_project revenue_project__client category_of_revenue", "", ""},
        {"sales", "sold-units/sold-units", "project_sold>projects category_of_revenue>categories harvest>harvests revenue_object>revenues", "project_sold project_sold__client", "", "delobj"},
        {"harvests", "harvested-units/harvested-units", "project_harvested>projects", "project_harvested project_harvested__client", "", "delobj"},
        {"tasks", "tasks/task", "task_project>projects", "task_project task_project__client", "project_task=task_project", ""},
        {"categories", "categories/category", "", "type_of_category", "", ""},
    };

    /** Fields holding a file; a bare file name written to one is turned into its media URL. */
    private static final Set<String> FILE_FIELDS =
        Set.of("profile_picture", "document", "file", "resource_file", "certificate_file");
    /** Role claim: the first true flag, in this order. */
    private static final String[][] ROLES = {{"is_regular_user", "regular_user"}, {"is_admin", "admin"},
        {"is_tutor", "tutor"}, {"is_partner", "partner"}, {"is_superuser", "superuser"}};
    private static final long ACCESS_TTL = 3600, REFRESH_TTL = 86400;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final class Res {
        final String name;
        final List<String[]> prefixes = new ArrayList<>();
        final Map<String, String> fk = new LinkedHashMap<>();
        final Set<String> expand = new LinkedHashSet<>();
        final Set<String> filters = new LinkedHashSet<>();
        final Map<String, String> alias = new HashMap<>();
        final List<String> single = new ArrayList<>();
        final boolean paged, delObj;
        final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        int nextId = 1;

        Res(String[] t) {
            name = t[0];
            for (String p : words(t[1])) prefixes.add(p.split("/"));
            for (String f : words(t[2])) {
                String[] kv = f.split(">");
                String target = kv[1].replace("*", "");
                fk.put(kv[0], target);
                if (kv[1].endsWith("*")) expand.add(kv[0]);
            }
            filters.addAll(words(t[3]));
            for (String a : words(t[4])) alias.put(a.split("=")[0], a.split("=")[1]);
            List<String> flags = words(t[5]);
            paged = flags.contains("paged");
            delObj = flags.contains("delobj");
            for (String f : flags) if (f.startsWith("single=")) single.addAll(List.of(f.substring(7).split(",")));
        }
    }

    /** A handled request's answer: status and JSON body. */
    private record Reply(int status, JsonElement body) {}

    private static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private final Map<String, Res> res = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, String> mediaTypes = new HashMap<>();
    private final byte[] key = new byte[32];
    private int mediaCounter = 1;
    private HttpServer server;

    private RestServer() {
        new SecureRandom().nextBytes(key);
        for (String[] t : TABLE) res.put(t[0], new Res(t));
    }

    public static RestServer start(int port) {
        RestServer s = new RestServer();
        s.loadSeed(Path.of(System.getProperty("restserver.seed", "stubs/restserver/seed.json")));
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    public static void main(String[] args) {
        RestServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("REST stand-in listening on http://localhost:" + s.port() + "/");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            // A query written into a Retrofit path may arrive encoded as part of the path.
            int q = raw.toLowerCase().indexOf("%3f");
            if (q >= 0) {
                rawQuery = raw.substring(q + 3) + (rawQuery == null ? "" : "&" + rawQuery);
                raw = raw.substring(0, q);
            }
            List<String> segs = new ArrayList<>();
            for (String s : raw.split("/")) if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            Map<String, String> query = parseQuery(rawQuery);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + port());
            if (segs.size() > 1 && segs.get(0).equals("media") && ex.getRequestMethod().equals("GET")) {
                out = media.get(segs.get(1));
                if (out == null) throw new HttpError(404, "Not found.");
                status = 200;
                type = mediaTypes.get(segs.get(1));
            } else {
                Reply r;
                synchronized (this) {
                    JsonObject json = parseBody(body, ex.getRequestHeaders().getFirst("Content-Type"), base);
                    r = route(ex.getRequestMethod(), segs, query, json, base,
                              ex.getRequestHeaders().getFirst("Authorization"));
                }
                status = r.status;
                out = GSON.toJson(r.body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            out = GSON.toJson(error(e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        o.addProperty("error", message);
        return o;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            String p = URLDecoder.decode(pair, StandardCharsets.UTF_8);
            int eq = p.indexOf('=');
            if (p.isEmpty()) continue;
            String v = eq < 0 ? "" : p.substring(eq + 1);
            q.put(eq < 0 ? p : p.substring(0, eq), v);
        }
        return q;
    }

    private JsonObject parseBody(byte[] body, String contentType, String base) {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data"))
            return parseMultipart(body, contentType, base);
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(s);
        } catch (RuntimeException ex) {
            throw new HttpError(400, "Malformed JSON body.");
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Text parts become fields ("true"/"false" become booleans); file parts are stored as media. */
    private JsonObject parseMultipart(byte[] body, String contentType, String base) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) throw new HttpError(400, "Multipart body without boundary.");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        JsonObject o = new JsonObject();
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = find(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
            String filename = find(head, "filename=\"([^\"]*)\"");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (filename != null && !filename.isEmpty()) {
                String ct = find(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                o.addProperty(name, storeMedia(filename, bytes, ct, base));
            } else {
                String v = new String(bytes, StandardCharsets.UTF_8);
                o.add(name, v.equals("true") || v.equals("false") ? new JsonPrimitive(Boolean.parseBoolean(v)) : new JsonPrimitive(v));
            }
        }
        return o;
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private String storeMedia(String filename, byte[] bytes, String contentType, String base) {
        String name = (mediaCounter++) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        media.put(name, bytes);
        mediaTypes.put(name, contentType != null ? contentType : "application/octet-stream");
        return base + "/media/" + name;
    }

    // ------------------------------------------------------------------ routing

    private Reply route(String method, List<String> segs, Map<String, String> query, JsonObject body,
                        String base, String authorization) {
        String path = String.join("/", segs);
        if (method.equals("POST") && path.equals("users/api/token")) return login(body);
        if (method.equals("POST") && path.equals("users/api/token/refresh")) return refresh(body);
        JsonObject me = null;
        if (!(method.equals("POST") && path.equals("users/users"))) {
            me = authenticate(authorization);
        }
        if (method.equals("GET") && path.equals("users/api/token/whoami")) return ok(render(res.get("users"), me));
        if (method.equals("POST") && path.equals("users/users/change-password")) return changePassword(body, me);

        Res r = null;
        int used = 0;
        for (Res c : res.values())
            for (String[] p : c.prefixes)
                if (p.length > used && segs.size() >= p.length && segs.subList(0, p.length).equals(List.of(p))) { r = c; used = p.length; }
        if (r == null) throw new HttpError(404, "Not found.");
        List<String> rest = segs.subList(used, segs.size());
        String first = rest.isEmpty() ? "" : rest.get(0);
        String key = method + " " + r.name + " " + (rest.isEmpty() || first.matches("[a-z-]+") ? first : "{id}");
        final JsonObject user = me;

        switch (key) {
            case "POST users {id}": { // deleting a user is a POST to users/users/{id}
                JsonObject u = item(r, first, query);
                r.rows.remove(u.get("id").getAsInt());
                passwords.remove(u.get("id").getAsInt());
                return message("User deleted successfully.");
            }
            case "POST applications send-invitation": {
                String email = str(body.get("email"));
                for (JsonObject a : r.rows.values())
                    if (email != null && email.equalsIgnoreCase(str(a.get("email")))) {
                        a.addProperty("status", "approved");
                        touch(a);
                        return ok(render(r, a));
                    }
                throw new HttpError(404, "No application with that email.");
            }
            case "POST applications {id}": { // rejecting is a POST with no body to the item path
                JsonObject a = item(r, first, query);
                a.addProperty("status", "rejected");
                touch(a);
                return ok(render(r, a));
            }
            case "POST assets create": return new Reply(201, render(r, create(r, body)));
            case "PUT assets update": case "PATCH assets update":
                return ok(render(r, update(r, item(r, rest.size() == 2 ? rest.get(1) : "", query), body)));
            case "GET assets delete": return delete(r, item(r, rest.size() == 2 ? rest.get(1) : "", query));
            case "GET assets course": return list(r, query, base, segs);
            case "POST certificates generate-certificate": {
                JsonObject c = create(r, body);
                String text = "Certificate of completion\nUser: " + str(c.get("certificate_user"))
                    + "\nCourse: " + str(c.get("certificate_course")) + "\nIssued: " + str(c.get("date_issued")) + "\n";
                String url = storeMedia("certificate-" + c.get("id") + ".txt", text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", base);
                c.addProperty("certificate_url", url);
                c.addProperty("certificate_file", url);
                return new Reply(201, render(r, c));
            }
            case "GET messages ": case "GET messages unread": {
                boolean unread = first.equals("unread") && !"false".equalsIgnoreCase(query.get("unread_only"));
                List<JsonObject> rows = filter(r, query);
                if (unread) rows.removeIf(m -> bool(m.get("is_read")) || user.get("id").getAsString().equals(str(m.get("sender"))));
                return ok(groupByDate(r, rows));
            }
            case "GET messages last-message": {
                List<JsonObject> rows = filter(r, query);
                if (rows.isEmpty()) throw new HttpError(404, "No messages in this chat.");
                return ok(render(r, rows.get(rows.size() - 1)));
            }
            case "PATCH messages {id}": { // PATCH with an empty body marks the message read
                JsonObject m = item(r, first, query);
                if (body.size() == 0) body.addProperty("is_read", true);
                return ok(render(r, update(r, m, body)));
            }
            case "PATCH attempts {id}": { // answers with QuizAttemptResponse, whose quiz_ref is the quiz
                JsonObject o = render(r, update(r, item(r, first, query), body));
                JsonObject quiz = res.get("quizzes").rows.get(asId(o.get("quiz_ref")));
                o.add("quiz_ref", quiz == null ? JsonNull.INSTANCE : render(res.get("quizzes"), quiz));
                return ok(o);
            }
            default:
        }
        if (rest.isEmpty()) {
            if (method.equals("GET")) return list(r, query, base, segs);
            if (method.equals("POST")) {
                if (!r.single.isEmpty() && query.keySet().containsAll(r.single)) {
                    // e.g. a review posted with course_enrolled & user_enrolled in the query
                    List<JsonObject> found = filter(r, query);
                    if (!found.isEmpty()) return ok(render(r, update(r, found.get(0), body)));
                    for (String s : r.single) body.addProperty(s, query.get(s));
                }
                return new Reply(201, render(r, create(r, body)));
            }
            if (!r.single.isEmpty() && query.keySet().containsAll(r.single)) {
                // e.g. a review changed or deleted by course_enrolled & user_enrolled in the query
                JsonObject row = item(r, "", query);
                if (method.equals("PUT") || method.equals("PATCH")) return ok(render(r, update(r, row, body)));
                if (method.equals("DELETE")) return delete(r, row);
            }
        } else if (rest.size() == 1) {
            JsonObject row = item(r, first, query);
            switch (method) {
                case "GET": return ok(render(r, row));
                case "PUT": case "PATCH": return ok(render(r, update(r, row, body)));
                case "DELETE": return delete(r, row);
                default:
            }
        }
        throw new HttpError(404, "Not found.");
    }

    private static Reply ok(JsonElement body) { return new Reply(200, body); }

    private static Reply message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        o.addProperty("status", 200);
        return ok(o);
    }

    // ------------------------------------------------------------------ generic store

    private Reply list(Res r, Map<String, String> query, String base, List<String> segs) {
        List<JsonObject> rows = filter(r, query);
        if (!r.single.isEmpty() && query.keySet().containsAll(r.single)) {
            if (rows.isEmpty()) throw new HttpError(404, "Not found.");
            return ok(render(r, rows.get(0)));
        }
        if (!r.paged) return ok(renderAll(r, rows));
        int page = Math.max(1, intOr(query.get("page"), 1));
        int size = Math.max(1, intOr(query.get("page_size"), 10));
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.add("next", to < rows.size() ? new JsonPrimitive(pageUrl(base, segs, query, page + 1)) : JsonNull.INSTANCE);
        o.add("previous", page > 1 ? new JsonPrimitive(pageUrl(base, segs, query, page - 1)) : JsonNull.INSTANCE);
        o.add("results", renderAll(r, rows.subList(from, to)));
        return ok(o);
    }

    private static String pageUrl(String base, List<String> segs, Map<String, String> query, int page) {
        Map<String, String> q = new LinkedHashMap<>(query);
        q.put("page", String.valueOf(page));
        StringBuilder sb = new StringBuilder(base).append('/').append(String.join("/", segs)).append("/?");
        q.forEach((k, v) -> sb.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
            .append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
        return sb.substring(0, sb.length() - 1);
    }

    /** Rows matching every query parameter that names one of the resource's filters. */
    private List<JsonObject> filter(Res r, Map<String, String> query) {
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject row : r.rows.values()) {
            for (Map.Entry<String, String> q : query.entrySet()) {
                String field = r.alias.getOrDefault(q.getKey(), q.getKey());
                if (r.filters.contains(field) && !matches(r, row, field.split("__"), 0, q.getValue())) continue rows;
            }
            out.add(row);
        }
        return out;
    }

    /** Django-style lookup: a__b follows foreign key a (or any element of a list of keys) to field b. */
    private boolean matches(Res r, JsonObject row, String[] path, int i, String want) {
        JsonElement v = row.get(path[i]);
        if (v == null || v.isJsonNull()) return false;
        Res target = res.get(r.fk.get(path[i]));
        for (JsonElement e : v.isJsonArray() ? v.getAsJsonArray().asList() : List.of(v)) {
            if (e.isJsonNull()) continue;
            if (i + 1 == path.length) {
                if (e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(want)) return true;
            } else if (target != null) {
                JsonObject next = target.rows.get(asId(e));
                if (next != null && matches(target, next, path, i + 1, want)) return true;
            }
        }
        return false;
    }

    /** The row with this id; a path with no numeric id falls back to the query filters. */
    private JsonObject item(Res r, String id, Map<String, String> query) {
        JsonObject row = id.matches("\\d+") ? r.rows.get(Integer.parseInt(id)) : null;
        if (row == null && !id.matches("\\d+")
                && query.keySet().stream().anyMatch(q -> r.filters.contains(r.alias.getOrDefault(q, q)))) {
            List<JsonObject> found = filter(r, query);
            if (!found.isEmpty()) row = found.get(0);
        }
        if (row == null) throw new HttpError(404, "Not found.");
        return row;
    }

    private JsonObject create(Res r, JsonObject body) {
        JsonObject row = new JsonObject();
        int id = r.nextId++;
        row.addProperty("id", id);
        String now = Instant.now().toString();
        row.addProperty("created_at", now);
        row.addProperty("updated_at", now);
        switch (r.name) {
            case "users":
                for (String f : List.of("is_active", "is_email_verified", "is_phone_verified", "is_superuser",
                        "is_staff", "is_admin", "is_regular_user", "is_tutor", "is_partner"))
                    row.addProperty(f, f.equals("is_active"));
                row.add("profile_picture", JsonNull.INSTANCE);
                break;
            case "courses": row.add("students", new JsonArray()); break;
            case "applications": row.addProperty("status", "pending"); break;
            case "messages": row.addProperty("is_read", false); break;
            case "sales": row.addProperty("date_sold", LocalDate.now().toString()); break;
            case "certificates": row.addProperty("date_issued", LocalDate.now().toString()); break;
            default:
        }
        JsonObject clean = normalize(r, body);
        if (r.name.equals("users")) {
            String email = str(clean.get("email"));
            for (JsonObject u : r.rows.values())
                if (email != null && email.equalsIgnoreCase(str(u.get("email"))))
                    throw new HttpError(400, "user with this email already exists.");
            boolean anyRole = false;
            for (String[] role : ROLES) anyRole |= bool(clean.get(role[0]));
            if (!anyRole) row.addProperty("is_regular_user", true);
        }
        r.rows.put(id, row);
        update(r, row, clean);
        row.addProperty("updated_at", now);
        if (r.name.equals("enrollments")) syncStudent(row, true);
        return row;
    }

    private JsonObject update(Res r, JsonObject row, JsonObject body) {
        JsonObject clean = normalize(r, body);
        if (r.name.equals("users")) {
            for (String k : new ArrayList<>(clean.keySet()))
                if (k.contains("password")) {
                    if (k.equals("password") && str(clean.get(k)) != null) passwords.put(row.get("id").getAsInt(), str(clean.get(k)));
                    clean.remove(k);
                }
        }
        if (r.name.equals("courses") && clean.get("students") instanceof JsonArray given) {
            // an edit form sends the students it knows of; enrolled students are kept
            JsonArray students = row.getAsJsonArray("students");
            for (JsonElement s : given) if (!students.contains(s)) students.add(s);
            clean.remove("students");
        }
        for (Map.Entry<String, JsonElement> e : clean.entrySet()) row.add(e.getKey(), e.getValue());
        if ((r.name.equals("revenues") || r.name.equals("expenses")) && !clean.has("amount")
                && num(row.get("units")) != null && num(row.get("cost")) != null)
            row.addProperty("amount", num(row.get("units")) * num(row.get("cost")));
        touch(row);
        return row;
    }

    private Reply delete(Res r, JsonObject row) {
        JsonObject rendered = render(r, row);
        r.rows.remove(row.get("id").getAsInt());
        if (r.name.equals("enrollments")) syncStudent(row, false);
        return r.delObj ? ok(rendered) : message(singular(r.name) + " deleted successfully.");
    }

    private static String singular(String name) {
        String s = name.replace("_", " ");
        s = s.endsWith("ies") ? s.substring(0, s.length() - 3) + "y" : s.endsWith("s") ? s.substring(0, s.length() - 1) : s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Enrolling adds the user to the course's students; removing the enrollment takes them out. */
    private void syncStudent(JsonObject enrollment, boolean add) {
        JsonObject course = res.get("courses").rows.get(asId(enrollment.get("course_enrolled")));
        Integer user = asId(enrollment.get("user_enrolled"));
        if (course == null || user == null) return;
        JsonArray students = course.getAsJsonArray("students");
        JsonPrimitive id = new JsonPrimitive(user);
        if (add && !students.contains(id)) students.add(id);
        if (!add) students.remove(id);
    }

    private static void touch(JsonObject row) { row.addProperty("updated_at", Instant.now().toString()); }

    /**
     * Request keys to stored form: aliases applied, id dropped, foreign keys reduced to int ids (a
     * nested object gives its id), bare file names made media URLs. Keys are read as sent, in the
     * server's snake_case.
     */
    private JsonObject normalize(Res r, JsonObject body) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = r.alias.getOrDefault(e.getKey(), e.getKey());
            JsonElement v = e.getValue();
            if (k.equals("id")) continue;
            if (r.fk.containsKey(k)) {
                if (v.isJsonArray()) {
                    JsonArray ids = new JsonArray();
                    for (JsonElement x : v.getAsJsonArray()) if (fkValue(x) != null) ids.add(fkValue(x));
                    v = ids;
                } else {
                    Integer id = fkValue(v);
                    v = id != null ? new JsonPrimitive(id) : JsonNull.INSTANCE;
                }
            }
            if (FILE_FIELDS.contains(k) && v.isJsonPrimitive()) {
                String s = v.getAsString();
                if (s.isEmpty() || s.equals("null")) v = JsonNull.INSTANCE;
                else if (media.containsKey(s))
                    v = new JsonPrimitive("http://localhost:" + port() + "/media/" + s);
            }
            o.add(k, v);
        }
        return o;
    }

    private static Integer fkValue(JsonElement v) {
        if (v == null || v.isJsonNull()) return null;
        if (v.isJsonObject()) return fkValue(v.getAsJsonObject().get("id"));
        return asId(v);
    }

    // ------------------------------------------------------------------ rendering

    private JsonArray renderAll(Res r, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(render(r, row));
        return a;
    }

    /** Copy of the row with expanded foreign keys nested and derived fields filled in. */
    private JsonObject render(Res r, JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String f : r.expand) {
            Res t = res.get(r.fk.get(f));
            JsonElement v = o.get(f);
            if (v == null || v.isJsonNull()) continue;
            if (v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement x : v.getAsJsonArray()) {
                    JsonObject target = t.rows.get(asId(x));
                    if (target != null) a.add(render(t, target));
                }
                o.add(f, a);
            } else {
                JsonObject target = t.rows.get(asId(v));
                o.add(f, target == null ? JsonNull.INSTANCE : render(t, target));
            }
        }
        if (r.name.equals("questions")) {
            JsonArray answers = new JsonArray();
            for (JsonObject a : res.get("answers").rows.values())
                if (row.get("id").equals(a.get("question_ref"))) answers.add(a.deepCopy());
            o.add("answers", answers);
        }
        if (r.name.equals("chats")) {
            JsonObject last = null;
            for (JsonObject m : res.get("messages").rows.values())
                if (row.get("id").equals(m.get("chat_ref"))) last = m;
            if (last != null) {
                o.add("last_message", last.get("text"));
                o.addProperty("last_sender", str(last.get("sender")));
            }
        }
        return o;
    }

    /** Messages as [{date, messages:[...]}], one entry per calendar day, oldest first. */
    private JsonArray groupByDate(Res r, List<JsonObject> rows) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject m : rows)
            days.computeIfAbsent(str(m.get("created_at")).substring(0, 10), d -> new JsonArray()).add(render(r, m));
        JsonArray out = new JsonArray();
        days.forEach((d, ms) -> {
            JsonObject g = new JsonObject();
            g.addProperty("date", d);
            g.add("messages", ms);
            out.add(g);
        });
        return out;
    }

    // ------------------------------------------------------------------ users and tokens

    private Reply login(JsonObject body) {
        String login = str(body.get("email"));
        String password = str(body.get("password"));
        for (JsonObject u : res.get("users").rows.values()) {
            boolean same = login != null && (login.equalsIgnoreCase(str(u.get("email"))) || login.equals(str(u.get("telephone"))));
            if (same && password != null && password.equals(passwords.get(u.get("id").getAsInt()))) {
                if (!bool(u.get("is_active"))) break;
                JsonObject o = new JsonObject();
                o.addProperty("success", "Login successful");
                o.addProperty("access", token(u, "access", ACCESS_TTL));
                o.addProperty("refresh", token(u, "refresh", REFRESH_TTL));
                return ok(o);
            }
        }
        throw new HttpError(401, "No active account found with the given credentials");
    }

    private Reply refresh(JsonObject body) {
        JsonObject claims = verify(str(body.get("refresh")), "refresh");
        JsonObject user = claims == null ? null : res.get("users").rows.get(claims.get("user_id").getAsInt());
        if (user == null) throw new HttpError(401, "Token is invalid or expired");
        JsonObject o = new JsonObject();
        o.addProperty("access", token(user, "access", ACCESS_TTL));
        return ok(o);
    }

    private JsonObject authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer "))
            throw new HttpError(401, "Authentication credentials were not provided.");
        JsonObject claims = verify(authorization.substring(7).trim(), "access");
        JsonObject user = claims == null ? null : res.get("users").rows.get(claims.get("user_id").getAsInt());
        if (user == null) throw new HttpError(401, "Given token not valid for any token type");
        return user;
    }

    private Reply changePassword(JsonObject raw, JsonObject me) {
        JsonObject body = normalize(res.get("users"), raw);
        Integer id = raw.has("id") ? asId(raw.get("id")) : Integer.valueOf(me.get("id").getAsInt());
        JsonObject user = id == null ? null : res.get("users").rows.get(id);
        if (user == null) throw new HttpError(404, "User not found.");
        String old = str(body.get("old_password")), neu = str(body.get("new_password")), confirm = str(body.get("confirm_password"));
        if (old == null || !old.equals(passwords.get(id))) throw new HttpError(400, "Old password is incorrect.");
        if (neu == null || neu.isEmpty()) throw new HttpError(400, "New password is required.");
        if (!neu.equals(confirm)) throw new HttpError(400, "New password and confirmation do not match.");
        passwords.put(id, neu);
        JsonObject o = new JsonObject();
        o.addProperty("message", "Password changed successfully.");
        return ok(o);
    }

    private String token(JsonObject user, String type, long ttl) {
        long now = Instant.now().getEpochSecond();
        int id = user.get("id").getAsInt();
        String role = "regular_user";
        for (String[] r : ROLES) if (bool(user.get(r[0]))) { role = r[1]; break; }
        JsonObject p = new JsonObject();
        p.addProperty("token_type", type);
        p.addProperty("exp", now + ttl);
        p.addProperty("iat", now);
        p.addProperty("jti", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("id", id);
        p.addProperty("user_id", id);
        p.addProperty("role", role);
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64(p.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64(hmac(unsigned));
    }

    /** The token's claims if it is signed by this server, of this type and not expired. */
    private JsonObject verify(String token, String type) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] sig = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(sig, hmac(parts[0] + "." + parts[1]))) return null;
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!type.equals(str(claims.get("token_type")))) return null;
            return claims.get("exp").getAsLong() > Instant.now().getEpochSecond() ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    // ------------------------------------------------------------------ seed and small helpers

    private void loadSeed(Path file) {
        if (!Files.isRegularFile(file)) return;
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                Res r = res.get(e.getKey());
                if (r == null) throw new IllegalStateException("seed: unknown resource " + e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) create(r, item.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file, e);
        }
    }

    private static List<String> words(String s) { return s.isBlank() ? List.of() : List.of(s.trim().split("\\s+")); }

    private static String str(JsonElement e) { return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    private static boolean bool(JsonElement e) { return e != null && e.isJsonPrimitive() && "true".equalsIgnoreCase(e.getAsString()); }

    private static Double num(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? null : Double.valueOf(e.getAsString());
        } catch (RuntimeException x) {
            return null;
        }
    }

    private static Integer asId(JsonElement e) {
        String s = e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString().trim();
        return s != null && s.matches("\\d+") ? Integer.valueOf(s) : null;
    }

    private static int intOr(String s, int dflt) { return s != null && s.matches("\\d+") ? Integer.parseInt(s) : dflt; }
}
