// Stand-in for the app's backend (which can't be had): the product catalogue ("prod_sorts", "products"), restock
// orders from the warehouse to the counter ("rep_orders", "rep_prods"), the cart ("cart") and the stock orders made
// from it ("orders", "order_prods"; the fields as HomeRoutes describes them).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Products: prod_last is the counter's stock, prod_store the warehouse's, prod_standard the counter's full level
 * (one-key restock fills up to it). Restock apply_status: 0 to review, 1 shipped, 2 received. Orders: pay_type 1
 * offline (order_status 4 until finance confirms), 2 online (order_status 6 until paid, then 0).
 */
final class ShopRoutes {
    private static final Gson GSON = new Gson();
    private static final String[] ORDER_STATUS = {"待发货", "已出库", "已发货", "已送达", "待付款", "已完成", "未支付", "已取消"};
    private static final String[] REP_STATUS = {"<font color='#FF9800'>待审核</font>", "<font color='#2196F3'>已出库</font>",
            "<font color='#4CAF50'>已收货</font>"};

    static void register(final Backend b) {
        final Store s = b.store();

        // Categories with the number of products in each.
        b.route("prod", "sort", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sort : s.table("prod_sorts")) {
                Map<String, Object> row = new LinkedHashMap<>(sort);
                row.put("prod_total", s.where("products", "sort_idx", sort.get("sort_idx")).size());
                rows.add(row);
            }
            return Backend.ok(rows);
        });

        // The products of one category (search_idx) or whose name holds search_keyword.
        b.route("prod", "list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.table("products")) {
                if (q.params.containsKey("search_keyword") ? Store.str(p.get("prod_name")).contains(q.get("search_keyword"))
                        : Store.str(p.get("sort_idx")).equals(q.get("search_idx"))) {
                    rows.add(p);
                }
            }
            return Backend.page(q, rows);
        });

        // Restock orders of the branch, newest first; duty_id 0 is the current shift.
        b.route("rep", "", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : s.where("rep_orders", "branch_id", q.user.get("branch_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                List<String> names = new ArrayList<>();
                long sum = 0;
                for (Map<String, Object> line : s.where("rep_prods", "rep_id", r.get("id"))) {
                    names.add(Store.str(line.get("prod_name")));
                    sum += Store.num(line.get("rep_sum")).longValue();
                }
                row.put("prod_name", String.join("、", names));
                row.put("rep_sum_total", sum);
                row.put("apply_status_str", REP_STATUS[Store.num(r.get("apply_status")).intValue()]);
                rows.add(0, row);
            }
            Map<String, Object> page = Backend.page(q, rows);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("duty_id", 0);
            d.put("replenishlist", page.get("data"));
            page.put("data", d);
            return page;
        });

        // Every product with its stock; oneKey "1" proposes filling the counter up to prod_standard.
        b.route("rep", "getlist", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> lacking = new ArrayList<>();
            for (Map<String, Object> p : s.table("products")) {
                long last = Store.num(p.get("prod_last")).longValue();
                long store = Store.num(p.get("prod_store")).longValue();
                long want = "1".equals(q.get("oneKey")) ? Math.max(0, Store.num(p.get("prod_standard")).longValue() - last) : 0;
                if (want > store) {
                    lacking.add(Store.str(p.get("prod_name")));
                }
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("prod_sell", last + store);
                row.put("rep_sum", Math.max(0, Math.min(want, store)));
                rows.add(row);
            }
            return Backend.ok(lacking.isEmpty() ? "操作完成" : String.join("、", lacking), rows);
        });

        // prod_id: JSON [{prod_id, rep_sum}]; the lines with an amount make the order.
        b.route("rep", "apply", q -> {
            List<Map<String, Object>> lines = amounts(q.get("prod_id"));
            if (lines.isEmpty()) {
                return Backend.fail(1, "请填写补货数");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("branch_id", q.user.get("branch_id"));
            r.put("user_id", q.user.get("id"));
            r.put("user_name", q.user.get("user_name"));
            r.put("duty_id", 0L);
            r.put("apply_status", 0L);
            r.put("apply_date", "/Date(" + System.currentTimeMillis() + ")/");
            r.put("remark", "");
            s.insert("rep_orders", r);
            setLines(s, r.get("id"), lines);
            return Backend.ok("补货申请已提交", r);
        });

        // The order's lines with the product's stock: prod_total counter and warehouse, prod_sell the counter.
        b.route("rep", "detail", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> line : s.where("rep_prods", "rep_id", q.get("id"))) {
                Map<String, Object> p = s.byId("products", line.get("prod_id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", line.get("prod_id"));
                row.put("prod_name", p.get("prod_name"));
                row.put("prod_unit", p.get("prod_unit"));
                row.put("prod_total", Store.num(p.get("prod_last")).longValue() + Store.num(p.get("prod_store")).longValue());
                row.put("prod_sell", p.get("prod_last"));
                row.put("rep_sum", line.get("rep_sum"));
                rows.add(row);
            }
            return Backend.ok(rows);
        });

        b.route("rep", "reApply", q -> {
            setLines(s, Long.valueOf(q.get("parent_id")), amounts(q.get("prod_id")));
            return Backend.ok("保存成功", null);
        });

        // Approved and shipped: the amounts leave the warehouse.
        b.route("rep", "out", q -> {
            Map<String, Object> r = s.byId("rep_orders", q.get("id"));
            for (Map<String, Object> line : s.where("rep_prods", "rep_id", r.get("id"))) {
                Map<String, Object> p = s.byId("products", line.get("prod_id"));
                p.put("prod_store", Store.num(p.get("prod_store")).longValue() - Store.num(line.get("rep_sum")).longValue());
            }
            r.put("apply_status", 1L);
            return Backend.ok("审核通过,已出库", null);
        });

        // Received at the counter, with a remark.
        b.route("rep", "sure", q -> {
            Map<String, Object> r = s.byId("rep_orders", q.get("id"));
            for (Map<String, Object> line : s.where("rep_prods", "rep_id", r.get("id"))) {
                Map<String, Object> p = s.byId("products", line.get("prod_id"));
                p.put("prod_last", Store.num(p.get("prod_last")).longValue() + Store.num(line.get("rep_sum")).longValue());
            }
            r.put("apply_status", 2L);
            r.put("remark", q.get("remark"));
            return Backend.ok("已确认收货", null);
        });

        b.route("rep", "del", q -> {
            s.table("rep_orders").remove(s.byId("rep_orders", q.get("id")));
            s.table("rep_prods").removeAll(s.where("rep_prods", "rep_id", q.get("id")));
            return Backend.ok("已撤回", null);
        });

        // The user's cart lines with their products; msg is the cart's money, total its number of lines.
        b.route("cart", "list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            double money = 0;
            for (Map<String, Object> c : s.where("cart", "user_id", q.user.get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>(s.byId("products", c.get("prod_id")));
                row.putAll(c);
                money += Store.num(c.get("cart_prices")) * Store.num(c.get("cart_total"));
                rows.add(row);
            }
            return Backend.ok(Store.str(money), rows);
        });

        // id: the product; the amount adds to a line of the same product.
        b.route("cart", "add", q -> {
            Map<String, Object> p = s.byId("products", q.get("id"));
            for (Map<String, Object> c : s.where("cart", "user_id", q.user.get("id"))) {
                if (Store.str(c.get("prod_id")).equals(q.get("id"))) {
                    c.put("cart_total", Store.num(c.get("cart_total")).longValue() + q.getInt("total", 0));
                    return Backend.ok("已加入购物车", null);
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("user_id", q.user.get("id"));
            c.put("prod_id", p.get("id"));
            c.put("cart_prices", p.get("prod_prices"));
            c.put("cart_total", (long) q.getInt("total", 0));
            s.insert("cart", c);
            return Backend.ok("已加入购物车", null);
        });

        b.route("cart", "change", q -> {
            s.byId("cart", q.get("id")).put("cart_total", (long) q.getInt("total", 0));
            return Backend.ok("修改成功", null);
        });

        b.route("cart", "del", q -> {
            s.table("cart").remove(s.byId("cart", q.get("id")));
            return Backend.ok("已移出购物车", null);
        });

        b.route("cart", "clear", q -> {
            s.table("cart").removeAll(s.where("cart", "user_id", q.user.get("id")));
            return Backend.ok("购物车已清空", null);
        });

        // What the order would be: the branch, its minimum order and pay types (1 offline, 2 online), the money.
        b.route("cart", "order", q -> {
            if (s.where("cart", "user_id", q.user.get("id")).isEmpty()) {
                return Backend.fail(1, "购物车是空的");
            }
            Map<String, Object> branch = s.branch(q.user.get("branch_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("branch_id", branch.get("id"));
            d.put("branch_name", branch.get("branch_name"));
            d.put("branch_minmoney", branch.get("branch_minMoney"));
            d.put("branch_pay", branch.get("branch_pay"));
            d.put("money", Store.num(cartMoney(s, q.user.get("id"))));
            return Backend.ok(d);
        });

        // The cart becomes an order and is emptied; online payment answers the sn and the pay page's url.
        b.route("cart", "confirm", q -> {
            Map<String, Object> u = q.user;
            Map<String, Object> branch = s.branch(u.get("branch_id"));
            boolean online = "2".equals(q.get("pay_type"));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("branch_id", u.get("branch_id"));
            o.put("branch_name", branch.get("branch_name"));
            o.put("branch_addr", branch.get("branch_addr"));
            o.put("user_id", u.get("id"));
            o.put("user_name", u.get("user_name"));
            o.put("user_phone", u.get("user_tel"));
            o.put("order_money", Store.num(cartMoney(s, u.get("id"))));
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            o.put("order_date", date);
            o.put("order_date_str", date);
            o.put("order_remark", q.get("remark"));
            o.put("pay_type", online ? 2L : 1L);
            o.put("pay_type_str", online ? "在线支付" : "线下支付");
            o.put("is_online", online ? 0L : 1L);
            o.put("pay_status", 0L);
            o.put("pay_status_str", "<font color='#F44336'>未付款</font>");
            setOrderStatus(o, online ? 6 : 4);
            s.insert("orders", o);
            for (Map<String, Object> c : s.where("cart", "user_id", u.get("id"))) {
                Map<String, Object> p = s.byId("products", c.get("prod_id"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("order_id", o.get("id"));
                line.put("prod_id", p.get("id"));
                line.put("prod_name", p.get("prod_name"));
                line.put("prod_units", p.get("prod_units"));
                line.put("prod_unit", p.get("prod_unit"));
                line.put("prod_prices", c.get("cart_prices"));
                line.put("prod_total", c.get("cart_total"));
                s.insert("order_prods", line);
                s.table("cart").remove(c);
            }
            return Backend.ok("下单成功", online ? payPage(b, o) : o);
        });

        // The branch's orders of one order_status ("" all), newest first.
        b.route("orders", "list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", "branch_id", q.user.get("branch_id"))) {
                if (q.get("order_status").isEmpty() || Store.str(o.get("order_status")).equals(q.get("order_status"))) {
                    rows.add(0, o);
                }
            }
            return Backend.page(q, rows);
        });

        b.route("orders", "detail", q -> Backend.ok(s.byId("orders", q.get("id"))));

        // The order, its lines, the lines still to stock out and its stock-out records ("order_outs").
        b.route("deliveryclient", "orderdetail", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order", s.byId("orders", q.get("id")));
            d.put("lst_prod", s.where("order_prods", "order_id", q.get("id")));
            d.put("lst_out", s.where("order_prods", "order_id", q.get("id")));
            d.put("lst_out2", s.where("order_outs", "order_id", q.get("id")));
            return Backend.ok(d);
        });

        b.route("orders", "cancel", q -> {
            setOrderStatus(s.byId("orders", q.get("id")), 7);
            return Backend.ok("订单已取消", null);
        });

        b.route("orders", "confirmprod", q -> {
            setOrderStatus(s.byId("orders", q.get("id")), 5);
            return Backend.ok("已确认收货", null);
        });

        b.route("orders", "pay", q -> Backend.ok(payPage(b, s.byId("orders", q.get("id")))));

        b.route("orders", "paytype", q -> Backend.ok(s.table("pay_types")));

        // Offline payment of an unpaid order: it waits for finance to confirm.
        b.route("orders", "switchpay", q -> {
            Map<String, Object> o = s.byId("orders", q.get("id"));
            o.put("pay_type", 1L);
            o.put("pay_type_str", s.byId("pay_types", q.get("pay_type")).get("name"));
            o.put("is_online", 1L);
            setOrderStatus(o, 4);
            return Backend.ok("已切换为线下支付", null);
        });

        // The payment provider's page (none can be reached here): opening it pays the order of its sn.
        b.routeOpen("orders", "paypage", q -> {
            Map<String, Object> o = s.find("orders", "sn", q.get("sn"));
            if (o != null && Store.num(o.get("order_status")) == 6) {
                o.put("pay_status", 1L);
                o.put("pay_status_str", "<font color='#4CAF50'>已付款</font>");
                setOrderStatus(o, 0);
            }
            Store.Upload page = new Store.Upload();
            page.contentType = "text/html; charset=utf-8";
            page.bytes = ("<html><body><h3>支付成功</h3><p>" + q.get("sn") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            return page;
        });

        b.routeOpen("orders", "query", q -> {
            Map<String, Object> o = s.find("orders", "sn", q.get("sn"));
            return o != null && Store.num(o.get("pay_status")) == 1 ? Backend.ok("支付成功", null) : Backend.fail(1, "订单未支付");
        });
    }

    /** Sets order_status with its texts (order_status_str for the shop, order_status_str2 for the dispatcher). */
    static void setOrderStatus(Map<String, Object> o, int status) {
        o.put("order_status", (long) status);
        o.put("order_status_str", ORDER_STATUS[status]);
        o.put("order_status_str2", ORDER_STATUS[status]);
    }

    private static Map<String, Object> payPage(Backend b, Map<String, Object> o) {
        o.put("sn", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sn", o.get("sn"));
        d.put("url", b.url() + "app.aspx?m=orders&a=paypage&sn=" + o.get("sn"));
        return d;
    }

    private static String cartMoney(Store s, Object userId) {
        double money = 0;
        for (Map<String, Object> c : s.where("cart", "user_id", userId)) {
            money += Store.num(c.get("cart_prices")) * Store.num(c.get("cart_total"));
        }
        return Store.str(money);
    }

    /** The [{prod_id, rep_sum}] lines with an amount above 0. */
    private static List<Map<String, Object>> amounts(String json) {
        List<Map<String, Object>> lines = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Iterator<Map<String, Object>> it = lines.iterator(); it.hasNext(); ) {
            if (Store.num(it.next().get("rep_sum")) <= 0) {
                it.remove();
            }
        }
        return lines;
    }

    private static void setLines(Store s, Object repId, List<Map<String, Object>> lines) {
        s.table("rep_prods").removeAll(s.where("rep_prods", "rep_id", repId));
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = s.byId("products", l.get("prod_id"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("rep_id", repId);
            line.put("prod_id", p.get("id"));
            line.put("prod_name", p.get("prod_name"));
            line.put("rep_sum", Store.num(l.get("rep_sum")).longValue());
            s.insert("rep_prods", line);
        }
    }
}
