/*
 * Stand-in for the app's backend servers (every host ending in .example): one small HTTP server on
 * 127.0.0.1 that answers /APP/<method> for any host, reached through the JVM's proxy setting.
 * Its records come from stubs/backend/records.json, or from the file named by -Dbackend.records.
 * It filters, pages, saves and deletes for real; nothing is canned.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    public static final String DEFAULT_RECORDS = "stubs/backend/records.json";

    private final HttpServer server;
    private final JsonObject db;
    /** Every request as "METHOD?query @host", for checks on what the app asked for. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public BackendServer(String recordsPath) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(recordsPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the records named by -Dbackend.records (default the shipped file) and points the JVM's proxy at it. */
    public static BackendServer startAsProxy() throws IOException {
        BackendServer s = new BackendServer(System.getProperty("backend.records", DEFAULT_RECORDS));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            p.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String method = path.substring(path.lastIndexOf('/') + 1);
        synchronized (this) {
            requests.add(method + "?" + ex.getRequestURI().getRawQuery() + " @" + host);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        boolean streamed = false;
        if (path.startsWith("/files/")) {
            JsonElement file = db.getAsJsonObject("files").get(method);
            if (file == null) {
                status = 404;
                body = new byte[0];
            } else {
                body = file.getAsString().getBytes(StandardCharsets.UTF_8);
                type = "application/octet-stream";
                // A file named in streamedFiles goes out in chunks, with no content length.
                streamed = db.getAsJsonArray("streamedFiles").contains(new JsonPrimitive(method));
            }
        } else {
            Object reply;
            synchronized (this) {
                reply = answer(method, p, host == null ? "" : host);
            }
            if (reply == null) {
                status = 404;
                body = new byte[0];
            } else if (reply instanceof String) {
                body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client's pool then holds none to a server that a test has stopped.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, streamed ? 0 : body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A JsonObject reply, a String (HTML) reply, or null for an unknown method. */
    Object answer(String method, Map<String, String> p, String host) {
        switch (method) {
            // news
            case "GetAllNEWS": {
                List<JsonObject> rows = where("news", "TYPE", p.get("TYPE"));
                if (isCodeDataHost(host)) {
                    return code(page(rows, p, "ID", "TITLE", "PTIME", "CONTENT"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("result", true);
                o.add("content", page(rows, p, "ID", "TITLE", "PTIME"));
                return o;
            }
            case "GetNEWDt": {
                JsonObject news = first("news", "ID", p.get("ID"));
                if (news == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("result", false);
                    o.addProperty("msg", "资讯不存在");
                    return o;
                }
                return news.get("CONTENT").getAsString();
            }
            // units
            case "GetUNIT": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : table("units")) {
                    if (("0".equals(p.get("JINDEX")) || u.get("JINDEX").getAsString().equals(p.get("JINDEX")))
                            && has(u, "CHNM", p.get("CHNM"))) {
                        rows.add(u);
                    }
                }
                return code(page(rows, p, "ID", "CHNM", "ADDRESS", "LR", "JTEXT", "PTIME"));
            }
            case "GetBASE":
            case "GetAPTM":
            case "GetJUDGE":
            case "GetUNRW":
            case "GetPERBASE":
            case "GetPERTECH":
            case "GetPEREMP": {
                JsonObject unit = first("units", "ID", p.get("ID"));
                if (unit == null) {
                    return fail("单位不存在");
                }
                switch (method) {
                    case "GetBASE": {
                        JsonObject base = pick(unit, "ADDRESS", "REGCAP", "SETIME", "ENRID", "ENRJG", "REGADD", "MANRAG");
                        base.add("UNITNAME", unit.get("CHNM"));
                        return code(base);
                    }
                    case "GetJUDGE":
                        return code(list(where("judges", "UNITID", p.get("ID")), "JTEXT", "RESULT", "VTIME"));
                    default:
                        return code(unit.get(method.substring(3)));
                }
            }
            case "GetPROJ":
                return code(page(where("projects", "UNITID", p.get("ID")), p, "ID", "JINDEX", "JTEXT", "PRJNM", "STEXT"));
            case "GetPROJDt": {
                JsonObject proj = first("projects", "ID", p.get("ID"));
                return proj == null ? fail("项目不存在")
                        : code(pick(proj, "PRJNM", "STEXT", "PRJMGR", "TECH", "ADDRESS", "CTRMNY", "STIME", "ETIME"));
            }
            case "GetPERINFO":
                return code(page(where("persons", "UNITID", p.get("ID")), p, "ID", "JINDEX", "NAME", "IDENTITYID", "TITLE", "VTIME", "JTEXT"));
            // persons
            case "GetPERByNAMEAndIDENTITYID": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : table("persons")) {
                    if (has(r, "NAME", p.get("NAME")) && has(r, "IDENTITYID", p.get("IDENTITYID"))) {
                        rows.add(r);
                    }
                }
                return code(page(rows, p, "ID", "JINDEX", "NAME", "IDENTITYID", "TITLE", "VTIME", "UNITNAME"));
            }
            case "GetPERByJINDEX": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : where("persons", "JINDEX", p.get("JINDEX"))) {
                    if (has(r, "NAME", p.get("NAME")) && has(r, "UNITNAME", p.get("UNITNAME"))) {
                        rows.add(r);
                    }
                }
                return code(page(rows, p, "ID", "NAME", "IDENTITYID", "TITLE", "VTIME", "UNITNAME"));
            }
            case "GetPERDt": {
                JsonObject person = first("persons", "ID", p.get("ID"));
                return person == null ? fail("人员不存在")
                        : code(pick(person, "NAME", "IDENTITYID", "CERTID", "REGID", "TITLE", "VTIME", "UNITNAME", "JTEXT"));
            }
            case "GetPROJByIDENTITYID":
                return code(page(where("projects", "IDENTITYID", p.get("IDENTITYID")), p, "PRJNM", "JINDEX", "JTEXT", "STEXT"));
            case "GetPROJByPRJNM":
                return code(page(containing("projects", "PRJNM", p.get("PRJNM")), p, "PRJNM", "JTEXT", "STEXT"));
            case "GetPROJByENAME":
                return code(page(containing("projects", "ENAME", p.get("ENAME")), p, "PRJNM", "JTEXT", "STEXT", "ENAME", "IDENTITYID"));
            case "GetJUDGESLB":
                return code(page(containing("judges", "UNITNAME", p.get("UNITNAME")), p, "UNITNAME", "YEAR", "JTEXT", "RESULT", "VTIME"));
            case "GetBADINFO": {
                JsonObject o = new JsonObject();
                o.addProperty("code", 1);
                o.add("content", page(containing("bad", "UNITNAME", p.get("UNITNAME")), p, "UNITNAME", "BAD", "BDESI", "DTIME", "DORGAN", "VTIME"));
                return o;
            }
            // users
            case "GETUSERByPHONE":
            case "GETUSERINFO": {
                JsonObject user = first("users", "PHONE", p.get("PHONE"));
                return user == null ? fail("用户不存在") : code(user);
            }
            // organisation chart
            case "GETORGANAll": {
                List<JsonObject> rows = table("organs");
                rows.sort((a, b) -> a.get("RCODE").getAsString().compareTo(b.get("RCODE").getAsString()));
                return code(list(rows, "ID", "RCODE", "RNAME"));
            }
            case "GETORGAN": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : table("organs")) {
                    if (isChild(r.get("RCODE").getAsString(), p.get("RCODE"))) {
                        rows.add(r);
                    }
                }
                return rows.isEmpty() ? fail("没有下级机构") : code(list(rows, "ID", "RCODE", "RNAME"));
            }
            case "GETORGANP": {
                List<JsonObject> rows = where("organPersons", "RCODE", p.get("RCODE"));
                return rows.isEmpty() ? fail("没有记录") : code(page(rows, p, "ID", "RCODE", "JOB", "ROLE", "PBZ"));
            }
            case "SAVEORGAN": {
                String[] v = usinfo(p, 4);
                JsonObject organ = first("organs", "RCODE", v[2]);
                if (organ == null) {
                    organ = insert("organs");
                    organ.addProperty("RCODE", v[2]);
                }
                organ.addProperty("RNAME", v[1]);
                return code(null);
            }
            case "SAVEORGANP": {
                String[] v = usinfo(p, 7);
                JsonObject person = insert("organPersons");
                person.addProperty("RCODE", v[1]);
                person.addProperty("REGISTID", v[2]);
                person.addProperty("JOB", v[3]);
                person.addProperty("JOBID", v[4]);
                person.addProperty("ROLE", v[5]);
                person.addProperty("PBZ", v[6]);
                return code(null);
            }
            case "SAVEGROUP": {
                String[] v = usinfo(p, 4);
                JsonObject group = insert("groups");
                group.addProperty("RCODE", v[1]);
                group.addProperty("GNAME", v[2]);
                group.addProperty("GID", v[3]);
                return code(null);
            }
            case "GETGROUPByRCODE": {
                JsonObject group = first("groups", "RCODE", p.get("RCODE"));
                return group == null ? fail("没有工作组") : code(pick(group, "ID", "GNAME", "GID"));
            }
            case "DEL_ORGAN":
                return delete("organs", "RCODE", p.get("RCODE"));
            case "DEL_ORGANP":
                return delete("organPersons", "ID", p.get("ID"));
            case "DEL_GROUP":
                return delete("groups", "ID", p.get("ID"));
            case "GETAPPUSERS":
                return code(page(table("users"), p, "ID", "PHONE", "NAME"));
            default:
                return null;
        }
    }

    /** Direct sub-departments: the first level under the top, or the codes under a first-level one. */
    private static boolean isChild(String rcode, String parent) {
        if (rcode.equals(parent) || parent == null) {
            return false;
        }
        if (parent.equals("1000000")) {
            return rcode.endsWith("0000");
        }
        return parent.endsWith("0000") && rcode.startsWith(parent.substring(0, 3));
    }

    /** The comma-joined values that NetworkUtils.postValue sends as USINFO. */
    private static String[] usinfo(Map<String, String> p, int count) {
        return java.util.Arrays.copyOf(p.getOrDefault("USINFO", "").split(",", -1), count);
    }

    private JsonObject insert(String name) {
        int id = 0;
        for (JsonObject r : table(name)) {
            id = Math.max(id, r.get("ID").getAsInt());
        }
        JsonObject row = new JsonObject();
        row.addProperty("ID", id + 1);
        db.getAsJsonArray(name).add(row);
        return row;
    }

    private JsonObject delete(String name, String key, String value) {
        List<JsonObject> rows = where(name, key, value);
        for (JsonObject r : rows) {
            db.getAsJsonArray(name).remove(r);
        }
        return rows.isEmpty() ? fail("记录不存在") : code(null);
    }

    private boolean isCodeDataHost(String host) {
        for (JsonElement h : db.getAsJsonArray("codeDataNewsHosts")) {
            if (host.startsWith(h.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- records ----

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public List<JsonObject> where(String name, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : table(name)) {
            if (r.has(key) && r.get(key).getAsString().equals(value)) {
                rows.add(r);
            }
        }
        return rows;
    }

    public JsonObject first(String name, String key, String value) {
        List<JsonObject> rows = where(name, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<JsonObject> containing(String name, String key, String part) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : table(name)) {
            if (has(r, key, part)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** An empty or missing part matches every row. */
    private static boolean has(JsonObject row, String key, String part) {
        return part == null || part.isEmpty() || row.get(key).getAsString().contains(part);
    }

    private static JsonArray page(List<JsonObject> rows, Map<String, String> p, String... keys) {
        int page = Integer.parseInt(p.getOrDefault("PAGE", "1"));
        int size = Integer.parseInt(p.getOrDefault("PAGESIZE", "10"));
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return list(rows.subList(from, Math.min(rows.size(), from + size)), keys);
    }

    private static JsonArray list(List<JsonObject> rows, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(pick(r, keys));
        }
        return a;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, row.get(k));
        }
        return o;
    }

    static JsonObject code(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                map.put(k, v);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
