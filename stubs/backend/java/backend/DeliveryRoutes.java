// Stand-in for the app's backend (which can't be had): the dispatcher's stock-outs ("order_outs", their lines
// "order_out_prods") and shipping of the orders of ShopRoutes, the delivery people ("delivery_men"), finance's payment
// confirmation, and the salesman's clients (boss accounts: edit, switch into).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order status: 0 to ship, stocking out makes it 1, shipping an out-order (delivery_status 0 -> 1) makes it 2. Finance
 * confirming an offline payment (order_status 4) marks the order paid and to ship.
 */
final class DeliveryRoutes {
    private static final Gson GSON = new Gson();

    static void register(Backend b) {
        final Store s = b.store();

        // prod: [{id: product, total}]; a line's totals over all stock-outs may not exceed what was ordered.
        b.route("deliveryclient", "out", q -> {
            Map<String, Object> o = s.byId("orders", q.get("id"));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> l : GSON.<List<Map<String, Object>>>fromJson(q.get("prod"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType())) {
                long total = Store.num(l.get("total")).longValue();
                for (Map<String, Object> p : s.where("order_prods", "order_id", o.get("id"))) {
                    if (total > 0 && Store.str(p.get("prod_id")).equals(Store.str(l.get("id")))) {
                        long done = 0;
                        for (Map<String, Object> d : s.where("order_out_prods", "order_id", o.get("id"))) {
                            done += Store.str(d.get("prod_id")).equals(Store.str(p.get("prod_id"))) ? Store.num(d.get("prod_total")).longValue() : 0;
                        }
                        if (done + total > Store.num(p.get("prod_total"))) {
                            return Backend.fail(1, p.get("prod_name") + "出库数量超过订购数量");
                        }
                        Map<String, Object> line = new LinkedHashMap<>(p);
                        line.remove("id");
                        line.put("prod_total", total);
                        lines.add(line);
                    }
                }
            }
            if (lines.isEmpty()) {
                return Backend.fail(1, "请输入出库数量");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order_id", o.get("id"));
            out.put("delivery_status", 0L);
            out.put("delivery_status_str", "<font color='#FF9800'>待发货</font>");
            out.put("delivery_date", "/Date(" + System.currentTimeMillis() + ")/");
            s.insert("order_outs", out);
            for (Map<String, Object> line : lines) {
                line.put("delivery_id", out.get("id"));
                s.insert("order_out_prods", line);
            }
            ShopRoutes.setOrderStatus(o, 1);
            return Backend.ok("出库成功", null);
        });

        b.route("deliveryclient", "deliverydetail", q -> Backend.ok(s.where("order_out_prods", "delivery_id", q.get("delivery_id"))));

        // Ships the out-order; its order is shipped.
        b.route("deliveryclient", "confirmdelivery", q -> {
            Map<String, Object> out = s.byId("order_outs", q.get("delivery_id"));
            out.put("delivery_status", 1L);
            out.put("delivery_status_str", "<font color='#4CAF50'>已发货</font>");
            ShopRoutes.setOrderStatus(s.byId("orders", out.get("order_id")), 2);
            return Backend.ok("发货成功", null);
        });

        b.route("orders", "deliveryjson", q -> Backend.ok(s.table("delivery_men")));

        b.route("managefinance", "confirm", q -> {
            Map<String, Object> o = s.byId("orders", q.get("id"));
            o.put("pay_status", 1L);
            o.put("pay_status_str", "<font color='#4CAF50'>已付款</font>");
            ShopRoutes.setOrderStatus(o, 0);
            return Backend.ok("已确认收款", null);
        });

        b.route("businessclient", "pricelevel", q -> Backend.ok(s.table("price_levels")));
        b.route("businessclient", "branchsort", q -> Backend.ok(s.table("branch_sorts")));
        b.route("businessclient", "makeprodsort", q -> Backend.ok(s.table("makeprod_sorts")));

        // Edits the client (a boss account) of id; the picked ids are stored with their names.
        b.route("businessclient", "save", q -> {
            Map<String, Object> u = s.byId("users", q.get("id"));
            for (String key : new String[]{"user_name", "user_tel", "user_phone", "user_qq", "user_email"}) {
                u.put(key, q.get(key));
            }
            pick(s, u, q, "branch_lv", "price_levels", "branch_level_name");
            pick(s, u, q, "sort_id", "branch_sorts", "branch_sort_name");
            pick(s, u, q, "makeprod_sort", "makeprod_sorts", "makeprod_sort_name");
            u.put("purchase", (long) q.getInt("purchase", 0));
            u.put("branch_pay", (long) q.getInt("branch_pay", 0));
            return Backend.ok("保存成功", null);
        });

        // Logs the salesman into the client's account: the same answer as a login.
        b.route("user", "sign", q -> {
            Map<String, Object> u = s.byId("users", q.get("user_id"));
            Map<String, Object> d = new LinkedHashMap<>(u);
            d.remove("password");
            Map<String, Object> branch = s.branch(u.get("branch_id"));
            d.put("branch_name", branch.get("branch_name"));
            d.put("parent_name", branch.get("parent_name"));
            d.put("token", s.newToken(u));
            return Backend.ok("登录成功", d);
        });
    }

    private static void pick(Store s, Map<String, Object> u, Backend.Req q, String key, String table, String nameKey) {
        Map<String, Object> row = s.byId(table, q.get(key));
        u.put(key, row == null ? null : row.get("id"));
        u.put(nameKey, row == null ? null : row.get("name"));
    }
}
