// Stand-in for the app's backend (which can't be had): shop notices, the message board, coupons and campaigns.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticeRoutes {

    static void register(Backend b) {
        final Store s = b.store();

        // Notices of a branch, pinned (note_status 1) first, then the newest first.
        b.route("branch", "notes", q -> {
            List<Map<String, Object>> list = new ArrayList<>(s.where("notes", "branch_id", q.get("branch_id")));
            Collections.sort(list, Comparator.comparing((Map<String, Object> n) -> -Store.num(n.get("note_status")))
                    .thenComparing(n -> -Store.num(n.get("id"))));
            return Backend.page(q, list);
        });

        // The notice as a list of one row.
        b.route("branch", "note_detail", q -> {
            Map<String, Object> n = s.byId("notes", q.get("note_id"));
            return n == null ? Backend.fail(1, "公告不存在") : Backend.ok(Collections.singletonList(n));
        });

        // Without note_id a new notice by the user; else the notice is changed.
        b.route("branch", "setNote", q -> {
            Map<String, Object> n = q.get("note_id").isEmpty() ? new LinkedHashMap<>() : s.byId("notes", q.get("note_id"));
            if (n == null) {
                return Backend.fail(1, "公告不存在");
            }
            if (n.isEmpty()) {
                Map<String, Object> u = s.byId("users", q.get("user_id"));
                n.put("branch_id", q.getInt("branch_id", 0));
                n.put("created_username", u == null ? "" : u.get("user_name"));
                n.put("created_time", "/Date(" + System.currentTimeMillis() + ")/");
                s.insert("notes", n);
            }
            n.put("title", q.get("title"));
            n.put("content", q.get("content"));
            n.put("note_status", q.getInt("note_status", 0));
            return Backend.ok("保存成功", null);
        });

        b.route("branch", "delNote", q -> s.table("notes").remove(s.byId("notes", q.get("note_id")))
                ? Backend.ok("删除成功", null) : Backend.fail(1, "公告不存在"));

        // Messages of the user's branch (id = book_status, "" for all), newest first; with "parent" the
        // replies to that message, oldest first.
        b.route("book", "list", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            boolean replies = q.params.containsKey("parent");
            for (Map<String, Object> m : s.table("books")) {
                if (replies ? Store.str(m.get("parent")).equals(q.get("parent"))
                        : Store.str(m.get("parent")).equals("0") && Store.str(m.get("branch_id")).equals(Store.str(q.user.get("branch_id")))
                        && (q.get("id").isEmpty() || Store.str(m.get("book_status")).equals(q.get("id")))) {
                    list.add(m);
                }
            }
            if (!replies) {
                Collections.reverse(list);
            }
            return Backend.page(q, list);
        });

        // A reply to the message book_parent.
        b.route("book", "add", q -> {
            Map<String, Object> parent = s.byId("books", q.get("book_parent"));
            if (parent == null) {
                return Backend.fail(1, "留言不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parent", parent.get("id"));
            m.put("branch_id", parent.get("branch_id"));
            m.put("user_name", q.get("user_name"));
            m.put("book_status", parent.get("book_status"));
            m.put("book_sort", parent.get("book_sort"));
            m.put("book_date", now());
            m.put("book_content", q.get("book_content"));
            s.insert("books", m);
            return Backend.ok("回复成功", null);
        });

        // A customer's coupon by its code, for the redemption preview.
        b.route("coupon", "detail", q -> {
            Map<String, Object> c = usable(s, q.get("key"));
            if (c == null) {
                return failed(s, q.get("key"));
            }
            Map<String, Object> def = def(s, c);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", def.get("name"));
            d.put("type_name", typeName(s, def));
            d.put("amount", def.get("amount"));
            d.put("min_amount", def.get("min_amount"));
            return Backend.ok(d);
        });

        // Redeems a customer's coupon at the user's branch; a used coupon can't be redeemed again.
        b.route("coupon", "use", q -> {
            Map<String, Object> c = usable(s, q.get("key"));
            if (c == null) {
                return failed(s, q.get("key"));
            }
            c.put("status", 2);
            c.put("use_date", now());
            c.put("use_branch_id", q.user.get("branch_id"));
            c.put("use_user", q.user.get("user_name"));
            return Backend.ok("核销成功", null);
        });

        // Coupons redeemed at the user's branch, newest first, between the dates given (either may be
        // absent), with their count and face value in total.
        b.route("coupon", "n_history", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            double amount = 0;
            for (Map<String, Object> c : s.where("user_coupons", "use_branch_id", q.user.get("branch_id"))) {
                String day = Store.str(c.get("use_date")).substring(0, 10);
                if (Store.str(c.get("status")).equals("2") && (q.get("beg_time").isEmpty() || day.compareTo(q.get("beg_time")) >= 0)
                        && (q.get("end_time").isEmpty() || day.compareTo(q.get("end_time")) <= 0)) {
                    Map<String, Object> def = def(s, c);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", def.get("name"));
                    row.put("type_name", typeName(s, def));
                    row.put("amount", def.get("amount"));
                    row.put("use_date", c.get("use_date"));
                    row.put("user_name", c.get("use_user"));
                    rows.add(row);
                    amount += Store.num(def.get("amount"));
                }
            }
            Collections.sort(rows, Comparator.comparing((Map<String, Object> r) -> Store.str(r.get("use_date"))).reversed());
            Map<String, Object> page = Backend.page(q, rows);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("coupon", page.get("data"));
            d.put("totalCount", rows.size());
            d.put("totalAmount", amount);
            page.put("data", d);
            return page;
        });

        // The branch's campaigns.
        b.route("act", "lst", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.where("acts", "branch_id", q.get("branch_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("act_id", a.get("id"));
                list.add(row);
            }
            return Backend.page(q, list);
        });

        // Coupons customers claimed in a campaign / those of them used.
        b.route("coupon", "cplst", q -> Backend.page(q, claimed(s, "act_id", q.get("act_id"), false)));
        b.route("coupon", "uselst", q -> Backend.page(q, claimed(s, "act_id", q.get("act_id"), true)));
        // The same for one coupon (status "1": used only).
        b.route("coupon", "hasdetails", q -> Backend.page(q, claimed(s, "p_key", q.get("p_key"), q.get("status").equals("1"))));

        // The coupons the user's branch gives out.
        b.route("coupon", "canGet", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.where("coupons", "branch_id", q.user.get("branch_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("type_name", typeName(s, c));
                row.put("branch_cloud_id", c.get("branch_id"));
                list.add(row);
            }
            Collections.reverse(list);
            return Backend.page(q, list);
        });

        b.route("coupon", "cpType", q -> Backend.ok(s.table("coupon_types")));

        // A new coupon of the user's branch; its p_key is its code.
        b.route("coupon", "savecoupons", q -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("branch_id", q.user.get("branch_id"));
            c.put("name", q.get("name"));
            c.put("type", q.getInt("type", 0));
            for (String f : new String[]{"amount", "min_amount"}) {
                c.put(f, q.get(f).isEmpty() ? 0d : Double.valueOf(q.get(f)));
            }
            for (String f : new String[]{"cnts", "quantity", "mult", "is_pub"}) {
                c.put(f, q.getInt(f, 0));
            }
            for (String f : new String[]{"describe", "get_beg", "get_end", "use_beg", "use_end", "role_id"}) {
                c.put(f, q.get(f));
            }
            s.insert("coupons", c);
            c.put("p_key", "P" + (1000 + Store.num(c.get("id")).longValue()));
            return Backend.ok("保存成功", null);
        });

        // One coupon with how many were claimed, where it can be used and for which role.
        b.route("coupon", "getcoupons", q -> {
            Map<String, Object> c = s.find("coupons", "p_key", q.get("p_key"));
            if (c == null) {
                return Backend.fail(1, "优惠券不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>(c);
            Map<String, Object> branch = s.branch(c.get("branch_id"));
            Map<String, Object> role = s.byId("roles", c.get("role_id"));
            d.put("type_name", typeName(s, c));
            d.put("get_cnt", s.where("user_coupons", "p_key", c.get("p_key")).size());
            d.put("branch_cloud_id", c.get("branch_id"));
            d.put("able_branch_name", Store.str(c.get("mult")).equals("1") ? "所有门店" : branch == null ? "" : branch.get("branch_name"));
            d.put("role_name", role == null ? "" : role.get("role_name"));
            return Backend.ok(d);
        });

        // The code customers scan to claim the coupon.
        b.route("coupon", "gencode", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("code", q.get("p_key"));
            return Backend.ok(d);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> def(Store s, Map<String, Object> userCoupon) {
        return s.find("coupons", "p_key", userCoupon.get("p_key"));
    }

    private static Object typeName(Store s, Map<String, Object> coupon) {
        Map<String, Object> t = s.byId("coupon_types", coupon.get("type"));
        return t == null ? "" : t.get("type_name");
    }

    /** The customer's coupon with that code, if not yet used. */
    private static Map<String, Object> usable(Store s, String key) {
        Map<String, Object> c = s.find("user_coupons", "m_key", key);
        return c != null && Store.str(c.get("status")).equals("1") ? c : null;
    }

    private static Map<String, Object> failed(Store s, String key) {
        return Backend.fail(1, s.find("user_coupons", "m_key", key) == null ? "优惠券不存在" : "该优惠券已使用");
    }

    /** Customers' coupons whose key has that value (only used ones when used), as the record lists show them. */
    private static List<Map<String, Object>> claimed(Store s, String key, String value, boolean used) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : s.where("user_coupons", key, value)) {
            boolean isUsed = Store.str(c.get("status")).equals("2");
            if (used && !isUsed) {
                continue;
            }
            Map<String, Object> def = def(s, c);
            Map<String, Object> branch = s.branch(c.get("use_branch_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("coupon_name", def.get("name"));
            row.put("coupon_type", typeName(s, def));
            row.put("coupon_category", "面值" + Store.str(def.get("amount")) + "元");
            row.put("m_key", c.get("m_key"));
            row.put("id_card", c.get("id_card"));
            row.put("coupon_status", isUsed ? "已使用" : "未使用");
            row.put("coupon_create_date", c.get("create_date"));
            row.put("use_branch", branch == null ? "" : branch.get("branch_name"));
            row.put("coupon_use_date", isUsed ? c.get("use_date") : "");
            list.add(row);
        }
        return list;
    }
}
