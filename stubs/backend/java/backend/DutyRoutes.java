// Stand-in for the app's backend (which can't be had): shift handovers (交班), their goods rows and receipt photos.
package backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handovers are rows of the "duties" table, holding the amounts as the app sent them; their goods
 * rows ("duty_rows") are computed from the sold counts and the prices in "duty_goods", whose
 * prod_last (the count on the shelf) each handover sets to what it left. Receipt photos are
 * uploads with ref = the handover id and sort "1".
 */
final class DutyRoutes {
    /** The amounts of the save form, in the order of its parts. */
    private static final String[] MONEY = {"duty_wfsr", "duty_wfqsr", "duty_wfsjsr", "duty_sbsr", "duty_sbqsr", "duty_sbsjsr",
            "duty_sksr", "duty_tgsr", "duty_spsr", "duty_dksr", "duty_qtsr", "duty_fyzc", "duty_cdk", "duty_yjje", "duty_sjje"};
    /** Amounts that the detail shows but no form of the app enters. */
    private static final String[] NOT_ENTERED = {"duty_roam_cash", "duty_roam_money", "duty_recharge_amount", "duty_expend_amount",
            "duty_room_amount", "duty_room_coupon", "duty_cash_pledge", "duty_room_real_amount", "duty_keep_amount",
            "duty_last_amount", "duty_xspyhj", "coupon_amount", "card_ticket_amount"};

    static void register(Backend b) {
        final Store s = b.store();

        // The labels of the form's income and expense fields.
        b.route("duty", "diytext", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sksr", "刷卡收入");
            d.put("tgsr", "团购收入");
            d.put("spsr", "商品收入");
            d.put("dksr", "抵扣收入");
            d.put("qtsr", "其他收入");
            d.put("fyzc", "费用支出");
            d.put("cdk", "超短款");
            d.put("wfyhq", "网费优惠券");
            d.put("sbyhq", "水吧优惠券");
            return Backend.ok(d);
        });

        // What a new handover starts from: goods on the shelf (nothing sold yet), made goods, shifts and staff.
        b.route("duty", "source", q -> {
            List<Map<String, Object>> normal = new ArrayList<>();
            List<Map<String, Object>> make = new ArrayList<>();
            for (Map<String, Object> g : s.table("duty_goods")) {
                Map<String, Object> row = good(g);
                if ("make".equals(g.get("prod_type"))) {
                    row.put("prod_count", 0);
                    make.add(row);
                } else {
                    row.put("prod_last", Store.num(g.get("prod_last")));
                    row.put("prod_surplus", Store.num(g.get("prod_last")));
                    row.put("prod_count", 0);
                    normal.add(row);
                }
                row.put("prod_money", 0);
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "branch_id", q.user.get("branch_id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.get("id"));
                row.put("name", u.get("user_name"));
                users.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst_normal", normal);
            d.put("lst_make", make);
            d.put("lst_shifts", s.table("duty_shifts"));
            d.put("lst_user", users);
            return Backend.ok(d);
        });

        // A new handover (id "0") or a changed one. price: [{id, last, surplus, sort}], making: [{id, count}].
        b.route("duty", "save", q -> {
            Map<String, Object> d = q.getInt("id", 0) == 0 ? null : s.byId("duties", q.get("id"));
            Map<String, Object> user = s.byId("users", q.get("user_id"));
            if (user == null) {
                return Backend.fail(1, "请选择当班员工");
            }
            if (d == null) {
                d = new LinkedHashMap<>();
                d.put("branch_id", q.get("branch_id"));
                d.put("oper_name", q.user.get("user_name"));
                d.put("duty_status", 0);
                d.put("duty_status_str", "<font color='#FF6600'>待审核</font>");
                s.insert("duties", d);
            }
            d.put("duty_day_str", q.get("duty_day_str"));
            d.put("shifts_id", q.get("shifts_id"));
            d.put("shifts_name", q.get("shifts_name"));
            d.put("user_id", user.get("id"));
            d.put("user_name", user.get("user_name"));
            d.put("duty_beg", time(q.get("duty_day_str"), q.get("duty_beg_str"), null));
            d.put("duty_end", time(q.get("duty_day_str"), q.get("duty_end_str"), (Long) d.get("duty_beg")));
            d.put("duty_remark", q.get("duty_remark"));
            for (String f : MONEY) {
                d.put(f, Store.num(q.get(f)));
            }
            for (String f : NOT_ENTERED) {
                d.put(f, 0d);
            }
            d.put("duty_spsjsr", Store.num(d.get("duty_spsr")) - Store.num(d.get("duty_xspyhj")));
            d.put("duty_yssr", Store.num(d.get("duty_wfsjsr")) + Store.num(d.get("duty_sbsjsr")) + Store.num(d.get("duty_spsjsr"))
                    + Store.num(d.get("duty_dksr")) + Store.num(d.get("duty_qtsr")) + Store.num(d.get("duty_room_real_amount")));
            d.put("duty_ssze", Store.num(d.get("duty_yjje")) + Store.num(d.get("duty_cdk")));
            Object id = d.get("id");
            s.table("duty_rows").removeAll(s.where("duty_rows", "duty_id", id));
            List<Map<String, String>> price = list(q.get("price"));
            for (Map<String, String> p : price) {
                Map<String, Object> g = s.byId("duty_goods", p.get("id"));
                if (g != null) {
                    Map<String, Object> row = good(g);
                    double count = Store.num(p.get("last")) - Store.num(p.get("surplus"));
                    row.put("prod_last", Store.num(p.get("last")));
                    row.put("prod_surplus", Store.num(p.get("surplus")));
                    row.put("prod_count", count);
                    row.put("prod_money", count * Store.num(g.get("prod_price")));
                    row.put("duty_id", id);
                    s.table("duty_rows").add(row);
                    g.put("prod_last", Store.num(p.get("surplus")));
                }
            }
            for (Map<String, String> m : list(q.get("making"))) {
                Map<String, Object> g = s.byId("duty_goods", m.get("id"));
                if (g != null) {
                    Map<String, Object> row = good(g);
                    row.put("prod_count", Store.num(m.get("count")));
                    row.put("prod_money", Store.num(m.get("count")) * Store.num(g.get("prod_price")));
                    row.put("duty_id", id);
                    s.table("duty_rows").add(row);
                }
            }
            return Backend.ok("提交成功", null);
        });

        // A branch's handovers, newest first, paged.
        b.route("duty", "list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.where("duties", "branch_id", q.get("branch_id")));
            Collections.reverse(rows);
            return Backend.page(q, rows);
        });

        b.route("duty", "detail1", q -> {
            Map<String, Object> d = s.byId("duties", q.get("id"));
            return d == null ? Backend.fail(1, "交班记录不存在") : Backend.ok(detail(s, d));
        });

        b.route("duty", "delete", q -> {
            Map<String, Object> d = s.byId("duties", q.get("id"));
            if (d == null) {
                return Backend.fail(1, "交班记录不存在");
            }
            s.table("duties").remove(d);
            s.table("duty_rows").removeAll(s.where("duty_rows", "duty_id", d.get("id")));
            for (Iterator<Store.Upload> it = s.uploads.values().iterator(); it.hasNext(); ) {
                Store.Upload u = it.next();
                if (u.sort.equals("1") && u.ref.equals(Store.str(d.get("id")))) {
                    it.remove();
                }
            }
            return Backend.ok("删除成功", null);
        });

        // One day's handovers of the caller's branch (duty_day as the app writes it, e.g. 2024-5-3).
        b.route("boss", "duty_detail", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : s.where("duties", "branch_id", q.user.get("branch_id"))) {
                if (sameDay(Store.str(d.get("duty_day_str")), q.get("duty_day"))) {
                    Map<String, Object> row = new LinkedHashMap<>(d);
                    row.put("duty_ffsjsr", d.get("duty_room_real_amount"));
                    rows.add(row);
                }
            }
            return Backend.ok(rows);
        });

        // A month's ("2024-5") handover income of the caller's branch, day by day and in total, and its other income
        // (income rows of the "costs" table).
        b.route("boss", "month_data", q -> {
            String[] sums = {"duty_wfsjsr", "duty_spsjsr", "duty_sbsjsr", "duty_ffsjsr", "duty_ssze"};
            SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
            Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
            Map<String, Object> month = new LinkedHashMap<>();
            for (String f : sums) {
                month.put(f, 0d);
            }
            for (Map<String, Object> d : s.where("duties", "branch_id", q.user.get("branch_id"))) {
                if (!inMonth(Store.str(d.get("duty_day_str")), q.get("search_beg"))) {
                    continue;
                }
                Date date = day.parse(Store.str(d.get("duty_day_str")));
                String key = new SimpleDateFormat("yyyyMMdd").format(date);
                Map<String, Object> row = days.get(key);
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("duty_day", day.format(date));
                    for (String f : sums) {
                        row.put(f, 0d);
                    }
                    days.put(key, row);
                }
                for (String f : sums) {
                    double v = Store.num(d.get(f.equals("duty_ffsjsr") ? "duty_room_real_amount" : f));
                    row.put(f, Store.num(row.get(f)) + v);
                    month.put(f, Store.num(month.get(f)) + v);
                }
            }
            List<Map<String, Object>> other = new ArrayList<>();
            double otherTotal = 0;
            for (Map<String, Object> c : s.where("costs", "branch_id", q.user.get("branch_id"))) {
                if (Boolean.TRUE.equals(c.get("cost_sort")) && inMonth(Store.str(c.get("cost_day_str")), q.get("search_beg"))) {
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    Map<String, Object> u = s.byId("users", c.get("user_id"));
                    row.put("cost_date", c.get("cost_day_str"));
                    row.put("user_name", u == null ? "" : u.get("user_name"));
                    other.add(row);
                    otherTotal += Store.num(c.get("cost_money"));
                }
            }
            month.put("qtsr_total", otherTotal);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("duty_everyday", new ArrayList<>(days.values()));
            data.put("duty_MonthStatistics", month);
            data.put("qtsr_month", other);
            return Backend.ok(data);
        });

        // A picture sent as Base64 text in "photo", tied to the record parent_id by up_sort.
        b.route("common", "upload", q -> {
            Store.Upload u = s.addUpload("photo.jpg", "image/jpeg", Base64.getMimeDecoder().decode(q.get("photo")));
            u.ref = q.get("parent_id");
            u.sort = q.get("up_sort");
            return Backend.ok("上传成功", String.valueOf(u.id));
        });

        // The branch's settings: whether takeaway income is kept (takeaway_switch, 0 unless set on the branch), and how
        // many shifts a day are scheduled (branch_shifts_total).
        b.route("branch", "getSetting", q -> {
            Map<String, Object> br = s.branch(q.get("branch_id"));
            if (br == null) {
                return Backend.fail(1, "门店不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("branch_id", br.get("id"));
            d.put("takeaway_switch", br.containsKey("takeaway_switch") ? br.get("takeaway_switch") : 0);
            d.put("branch_shifts_total", s.table("task_shifts").size());
            return Backend.ok(d);
        });

        // The caller's branch as stored (branch_attr, when set, tells whether it lets rooms).
        b.route("branch", "getProfile", q -> Backend.ok(new LinkedHashMap<>(s.branch(q.user.get("branch_id")))));

        // Deletes one uploaded picture by its id.
        b.route("cost", "deletepic", q -> s.uploads.remove((long) q.getInt("id", -1)) == null
                ? Backend.fail(1, "图片不存在") : Backend.ok("删除成功", null));
    }

    /** The handover with its goods, made goods, rooms and pictures, as duty&a=detail1 gives it. */
    private static Map<String, Object> detail(Store s, Map<String, Object> d) {
        List<Map<String, Object>> normal = new ArrayList<>();
        List<Map<String, Object>> make = new ArrayList<>();
        for (Map<String, Object> row : s.where("duty_rows", "duty_id", d.get("id"))) {
            (row.containsKey("prod_last") ? normal : make).add(row);
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Store.Upload u : s.uploads.values()) {
            if (u.sort.equals("1") && u.ref.equals(Store.str(d.get("id")))) {
                Map<String, Object> pic = new LinkedHashMap<>();
                pic.put("id", u.id);
                pics.add(pic);
            }
        }
        Map<String, Object> model = new LinkedHashMap<>(d);
        model.put("duty_beg", "/Date(" + d.get("duty_beg") + ")/");
        model.put("duty_end", "/Date(" + d.get("duty_end") + ")/");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("model_duty", model);
        out.put("lst_normal", normal);
        out.put("lst_make", make);
        out.put("lst_pic", pics);
        out.put("hotel_list", new ArrayList<>());
        return out;
    }

    private static Map<String, Object> good(Map<String, Object> g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("prod_id", g.get("id"));
        row.put("prod_name", g.get("prod_name"));
        row.put("prod_price", g.get("prod_price"));
        return row;
    }

    private static List<Map<String, String>> list(String json) {
        List<Map<String, String>> l = Backend.GSON.fromJson(json, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        return l == null ? new ArrayList<Map<String, String>>() : l;
    }

    /** Epoch millis of the day ("2024-5-3") at the time ("8:0", "08:00"); an end before the start is on the next day. */
    private static Long time(String day, String hm, Long beg) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-M-d").parse(day));
        String[] p = hm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0].trim()));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1].trim()));
        if (beg != null && c.getTimeInMillis() < beg) {
            c.add(Calendar.DATE, 1);
        }
        return c.getTimeInMillis();
    }

    /** Whether the day ("2024-5-3" or "2024-05-03") falls in the month ("2024-5"). */
    private static boolean inMonth(String day, String month) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M");
            return f.format(new SimpleDateFormat("yyyy-M-d").parse(day)).equals(f.format(f.parse(month)));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean sameDay(String a, String b) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            Date x = f.parse(a);
            return x.equals(f.parse(b));
        } catch (Exception e) {
            return false;
        }
    }
}
