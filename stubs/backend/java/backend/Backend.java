// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 answering the app's requests.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET/POST app.aspx?m=MODULE&a=ACTION&... goes to the handler registered for (m, a); query, urlencoded and
 * multipart parameters are read into one map, multipart file parts are stored as uploads. Every route
 * needs a live token "t" (else status 1011) unless registered with routeOpen. A handler returns an
 * envelope (ok/fail/page), a Store.Upload (sent as raw bytes) or null (404).
 */
public class Backend {
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** One request: its parameters, its uploaded file parts, and the token's user. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Store.Upload> files = new LinkedHashMap<>();
        public Map<String, Object> user;

        /** The parameter, or "" when absent. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int absent) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return absent;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = Store.seeded();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer server;
    private ExecutorService executor;

    private Backend() {
        route("common", "pic", q -> store.uploads.get(id(q.get("upload_id"))));
        route("common", "pics", q -> {
            Store.Upload found = null;
            for (Store.Upload u : store.uploads.values()) {
                if (u.ref.equals(q.get("upload_id")) && (q.get("up_sort").isEmpty() || u.sort.equals(q.get("up_sort")))) {
                    found = u;
                }
            }
            return found != null ? found : store.uploads.get(id(q.get("upload_id")));
        });
        UserRoutes.register(this);
        DeliveryRoutes.register(this);
        AppRoutes.register(this);
        AttendRoutes.register(this);
        SettingsRoutes.register(this);
        ReportRoutes.register(this);
        NoticeRoutes.register(this);
        BossRoutes.register(this);
        ShopRoutes.register(this);
        ScheduleRoutes.register(this);
        HomeRoutes.register(this);
        PayRoutes.register(this);
        DutyRoutes.register(this);
        MoneyRoutes.register(this);
        StaffRoutes.register(this);
    }

    public static Backend start() {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/app.aspx", b::app);
        // Pictures served by path, as the app loads some of them: /Images/<upload name>.
        b.server.createContext("/Images/", ex -> {
            Store.Upload found = null;
            synchronized (b.store) {
                for (Store.Upload u : b.store.uploads.values()) {
                    found = ex.getRequestURI().getPath().equals("/Images/" + u.name) ? u : found;
                }
            }
            if (found == null) {
                send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
            } else {
                send(ex, 200, found.contentType, found.bytes);
            }
        });
        b.server.createContext("/apiv2/app/check", ex -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (b.store) {
                answer.put("code", 0);
                answer.put("message", "");
                answer.put("data", new LinkedHashMap<>(b.store.version));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a route that needs a live token "t". */
    public void route(String m, String a, Handler h) {
        routes.put(m + "&" + a, h);
    }

    /** Registers a route that answers without a token. */
    public void routeOpen(String m, String a, Handler h) {
        route(m, a, h);
        open.add(m + "&" + a);
    }

    public static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    public static Map<String, Object> ok(String msg, Object data) {
        return ok(msg, data, data instanceof List ? ((List<?>) data).size() : 0);
    }

    public static Map<String, Object> ok(String msg, Object data, long total) {
        Map<String, Object> m = fail(0, msg);
        m.put("data", data);
        m.put("total", String.valueOf(total));
        return m;
    }

    public static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    /** One page of rows by the "page" (from 1) and "size" parameters; total counts all rows. */
    public static Map<String, Object> page(Req q, List<?> rows) {
        int size = q.getInt("size", rows.size());
        int from = Math.min(rows.size(), Math.max(0, (q.getInt("page", 1) - 1) * size));
        return ok("操作成功", rows.subList(from, Math.min(rows.size(), from + size)), rows.size());
    }

    private void app(HttpExchange ex) throws IOException {
        try {
            Req q = new Req();
            decodeForm(ex.getRequestURI().getRawQuery(), q.params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                readBody(ex, q);
            }
            String key = q.get("m") + "&" + q.get("a");
            Handler h = routes.get(key);
            Object out = null;
            if (h == null) {
                System.err.println("backend stand-in: no endpoint for m=" + q.get("m") + " a=" + q.get("a"));
            } else {
                synchronized (store) {
                    q.user = store.tokens.get(q.get("t"));
                    out = q.user == null && !open.contains(key) ? fail(1011, "登录已失效，请重新登录") : h.handle(q);
                }
            }
            if (out instanceof Store.Upload) {
                Store.Upload u = (Store.Upload) out;
                send(ex, 200, u.contentType, u.bytes);
            } else if (out == null) {
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(fail(404, "无此接口或资源")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    private void readBody(HttpExchange ex, Req q) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = BOUNDARY.matcher(type);
        if (!type.startsWith("multipart/") || !bm.find()) {
            decodeForm(new String(body, StandardCharsets.UTF_8), q.params);
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            String partName = name.find() ? name.group(1) : "";
            if (file.find()) {
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(head);
                Store.Upload u;
                synchronized (store) {
                    u = store.addUpload(file.group(1), ct.find() ? ct.group(1).trim() : "application/octet-stream", data);
                }
                q.files.put(partName, u);
                q.params.put(partName, String.valueOf(u.id));
            } else {
                q.params.put(partName, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }
}
