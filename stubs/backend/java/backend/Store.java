// Stand-in for the app's backend (which can't be had): its in-memory data, seeded from /seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables are lists of rows (String-keyed maps, numbers as Long or Double); every top-level array of
 * seed.json becomes the table of its name ("branches", "roles", "users"). Handlers run one at a
 * time while holding this object's lock; tests that change it while the server runs should too.
 */
public class Store {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** The update check's answer: buildVersion, buildUpdateDescription, downloadURL. */
    public final Map<String, Object> version = new LinkedHashMap<>();
    /** Login token -> user row. Remove one to make it expire. */
    public final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    /** Phone number -> the SMS code last "sent" to it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<Long, Upload> uploads = new LinkedHashMap<>();

    /** A stored file part or picture. ref and sort tie it to a record for m=common&a=pics. */
    public static class Upload {
        public long id;
        public String name;
        public String contentType;
        public byte[] bytes;
        public String ref = "";
        public String sort = "";
    }

    @SuppressWarnings("unchecked")
    static Store seeded() {
        Store s = new Store();
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        Map<String, Object> seed = (Map<String, Object>) plain(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) {
                s.tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
            }
        }
        s.version.putAll((Map<String, Object>) seed.get("version"));
        return s;
    }

    /** JSON tree to maps, lists, strings, booleans and numbers (Long when whole, else Double). */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                m.put(f.getKey(), plain(f.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement f : e.getAsJsonArray()) {
                l.add(plain(f));
            }
            return l;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            BigDecimal d = e.getAsBigDecimal();
            return d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Rows whose key has the given value, compared as text ("1", 1 and 1.0 are equal). */
    public List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (str(row.get(key)).equals(str(value))) {
                out.add(row);
            }
        }
        return out;
    }

    public Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public Map<String, Object> byId(String table, Object id) {
        return find(table, "id", id);
    }

    /** Adds the row with the next free id (Long) and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, num(r.get("id")).longValue());
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    public Map<String, Object> user(String account) {
        return find("users", "user_phone", account);
    }

    public Map<String, Object> branch(Object id) {
        return byId("branches", id);
    }

    public String newToken(Map<String, Object> user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user);
        return t;
    }

    public Upload addUpload(String name, String contentType, byte[] bytes) {
        Upload u = new Upload();
        u.id = uploads.isEmpty() ? 1 : java.util.Collections.max(uploads.keySet()) + 1;
        u.name = name;
        u.contentType = contentType;
        u.bytes = bytes;
        uploads.put(u.id, u);
        return u;
    }

    /** Text of a value as the app sends it back: whole numbers without ".0", null as "". */
    public static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Number) {
            BigDecimal d = new BigDecimal(o.toString()).stripTrailingZeros();
            return d.scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
        }
        return o.toString();
    }

    public static Double num(Object o) {
        String s = str(o);
        return s.isEmpty() ? 0d : Double.valueOf(s);
    }

    /** The app's utils.MD5Util.MD5_upcase: upper-case hex MD5 of the UTF-8 bytes. */
    public static String md5Upper(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
