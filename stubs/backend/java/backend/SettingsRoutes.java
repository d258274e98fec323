// Stand-in for the app's backend (which can't be had): store settings (profile, logos, basic, client, asset,
// net-fee and QR settings) and the internet-café PC hardware monitor.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A branch's settings are fields of its row in "branches" (as getProfile and getSetting read them);
 * a field not yet saved reads as 0, or "" for text. Logos are uploads named "branch_pic/..." and
 * served under Images/. PCs are rows of "hardware": the recorded parts at the top level, the latest
 * report in last_hard; a PC whose report differs has status 1 until the change is accepted.
 */
final class SettingsRoutes {
    private static final String[] BASE = {"attend_switch", "attend_coords", "attend_range", "effective_time", "late_time",
            "absenteeism_time", "work_overtime", "isShow", "is_automation", "is_clear", "broadcast", "takeaway_switch",
            "schedule_switch", "clear_beg", "clear_end"};
    private static final String[] CLIENT = {"pos_open_min", "pos_notice_open", "first_online_pay", "open_online_pay",
            "goods_orders", "call_service", "net_charge", "message_board", "msg_reply"};
    private static final String[] ASSETS = {"gross_assets", "record_date", "remark", "sms_switch", "wx_switch", "email_switch"};
    private static final String[] PROFILE = {"branch_profile", "speciality", "network_fee", "branch_phone"};
    private static final List<String> TEXT = Arrays.asList("attend_coords", "clear_beg", "clear_end", "record_date", "remark",
            "branch_profile", "speciality", "branch_phone");
    private static final String[] LOGOS = {"img_url_one", "img_url_two", "img_url_three", "img_url_four"};
    private static final String[] PARTS = {"cpu", "gpu", "eth", "speed", "memory", "board"};

    static void register(Backend b) {
        final Store s = b.store();

        b.route("branch_attr", "branch_base", q -> Backend.ok(read(s, q, BASE)));
        b.route("branch_attr", "branch_client", q -> Backend.ok(read(s, q, CLIENT)));
        b.route("branch_attr", "branch_assets", q -> Backend.ok(read(s, q, ASSETS)));
        // type 0 basic, 3 client, 5 assets.
        b.route("branch_attr", "save", q -> {
            String[] fields = q.get("type").equals("0") ? BASE : q.get("type").equals("3") ? CLIENT
                    : q.get("type").equals("5") ? ASSETS : null;
            return fields == null ? Backend.fail(1, "无此设置") : write(s, q, fields);
        });
        b.route("branch", "setProfile", q -> write(s, q, PROFILE));

        // Each part is "" or "zp," + the picture in Base64; a picture replaces that logo.
        b.route("branch", "setLogo", q -> {
            Map<String, Object> br = s.branch(q.user.get("branch_id"));
            for (int i = 0; i < LOGOS.length; i++) {
                String part = q.get(LOGOS[i]);
                if (part.startsWith("zp,")) {
                    Store.Upload u = s.addUpload("", "image/jpeg", Base64.getMimeDecoder().decode(part.substring(3)));
                    u.name = "branch_pic/" + br.get("id") + "_" + (i + 1) + "_" + u.id + ".jpg";
                    br.put(LOGOS[i], u.name.substring("branch_pic/".length()));
                }
            }
            return Backend.ok("上传成功", null);
        });

        b.route("branch_attr", "branch_netfee", q -> Backend.ok(s.where("netfee_areas", "branch_id", q.user.get("branch_id"))));

        b.route("branch_attr", "branch_qrcode", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("qrcode_url", "https://qr.example/branch/" + Store.str(q.user.get("branch_id")));
            return Backend.ok(d);
        });

        // The caller's branch's PCs, and for the filter each part's values with their counts (first 全部).
        b.route("hardware", "list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : s.where("hardware", "branch_id", q.user.get("branch_id"))) {
                rows.add(pc(h));
            }
            Map<String, Object> sort = new LinkedHashMap<>();
            for (String part : new String[]{"board", "cpu", "gpu", "memory", "ol", "tp"}) {
                Map<String, Long> counts = new LinkedHashMap<>();
                counts.put("全部", (long) rows.size());
                if (part.equals("ol")) {
                    counts.put("离线", 0L);
                    counts.put("在线", 0L);
                }
                for (Map<String, Object> h : rows) {
                    String name = part.equals("ol") ? (Store.num(h.get("ol_status")) == 0 ? "离线" : "在线")
                            : part.equals("tp") ? sortName(h) : part.equals("memory") ? Store.str(h.get("memory")) + "M"
                            : Store.str(h.get(part));
                    counts.put(name, (counts.containsKey(name) ? counts.get(name) : 0L) + 1);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, Long> e : counts.entrySet()) {
                    list.add(entry("name", e.getKey(), "total", e.getValue()));
                }
                sort.put(part, list);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", rows);
            d.put("sort", sort);
            return Backend.ok(d);
        });

        // PCs by category.
        b.route("boss", "htype", q -> {
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> h : s.where("hardware", "branch_id", q.user.get("branch_id"))) {
                Map<String, Object> t = types.get(sortName(h));
                if (t == null) {
                    t = entry("SortName", sortName(h), "PCCount", 0L);
                    t.put("Online", 0L);
                    t.put("Offline", 0L);
                    types.put(sortName(h), t);
                }
                String state = Store.num(h.get("ol_status")) == 0 ? "Offline" : "Online";
                t.put("PCCount", (Long) t.get("PCCount") + 1);
                t.put(state, (Long) t.get(state) + 1);
            }
            return Backend.ok(new ArrayList<>(types.values()));
        });

        b.route("hardware", "detail", q -> {
            Map<String, Object> h = s.byId("hardware", q.get("id"));
            return h == null ? Backend.fail(1, "设备不存在") : Backend.ok(pc(h));
        });

        // The latest report becomes the recorded hardware.
        b.route("hardware", "accept", q -> {
            Map<String, Object> h = s.byId("hardware", q.get("id"));
            if (h == null) {
                return Backend.fail(1, "设备不存在");
            }
            for (String p : PARTS) {
                h.put(p, ((Map<?, ?>) h.get("last_hard")).get(p));
            }
            return Backend.ok("变更成功", null);
        });

        // One PC ("id") or several ("ids", joined by ", ").
        b.route("hardware", "delete", q -> {
            int n = 0;
            for (String id : (q.get("id") + "," + q.get("ids")).split(",")) {
                Map<String, Object> h = id.trim().isEmpty() ? null : s.byId("hardware", id.trim());
                n += h != null && s.table("hardware").remove(h) ? 1 : 0;
            }
            return n == 0 ? Backend.fail(1, "设备不存在") : Backend.ok("删除成功", null);
        });
    }

    /** The section's fields as the branch holds them. */
    private static Map<String, Object> read(Store s, Backend.Req q, String[] fields) {
        Map<String, Object> br = s.branch(q.user.get("branch_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : fields) {
            d.put(f, br.containsKey(f) ? br.get(f) : TEXT.contains(f) ? "" : (Object) 0L);
        }
        return d;
    }

    /** Stores the fields the request carries into the branch (numbers as numbers). */
    private static Map<String, Object> write(Store s, Backend.Req q, String[] fields) {
        Map<String, Object> changed = new LinkedHashMap<>();
        for (String f : fields) {
            if (q.params.containsKey(f)) {
                try {
                    changed.put(f, TEXT.contains(f) ? q.get(f) : (Object) Store.num(q.get(f).trim()));
                } catch (NumberFormatException e) {
                    return Backend.fail(1, "请输入数字");
                }
            }
        }
        s.branch(q.user.get("branch_id")).putAll(changed);
        return Backend.ok("保存成功", null);
    }

    /** The PC as the app reads it: status 1 while its latest report differs from the recorded parts. */
    private static Map<String, Object> pc(Map<String, Object> h) {
        Map<String, Object> d = new LinkedHashMap<>(h);
        long status = 0;
        for (String p : PARTS) {
            status |= Store.str(h.get(p)).equals(Store.str(((Map<?, ?>) h.get("last_hard")).get(p))) ? 0 : 1;
        }
        d.put("status", status);
        return d;
    }

    private static String sortName(Map<String, Object> h) {
        return h.get("sort_name") == null ? "未分类" : Store.str(h.get("sort_name"));
    }

    private static Map<String, Object> entry(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
