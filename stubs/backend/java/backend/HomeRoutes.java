// Stand-in for the app's backend (which can't be had): the figures and lists that the first tab of each role's main
// screen asks for, computed from the stored records: staff ("users", signed in = holding a live token), the scanned
// payments and handovers of PayRoutes ("payments", "pay_duties"), the branch notices ("notes") and the stock orders
// of ShopRoutes ("orders": order_status 0 to ship, 1 stocked out, 2 shipped, 4 paid offline and to be confirmed;
// pay_status 0 unpaid, 1 paid; order_money in yuan; order_date_str "yyyy-MM-dd HH:mm:ss"), listed as stored.
package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HomeRoutes {
    private static final Gson GSON = new Gson();

    static void register(Backend b) {
        final Store s = b.store();

        // Shop owner's and cashier's home: staff on duty / all, this shift's takings (scanned, so no cash), unpaid
        // orders, notices.
        b.route("work", "report", q -> {
            Object branchId = q.user.get("branch_id");
            Map<String, Object> d = staff(s, branchId);
            d.put("CurrentDutyIncome", PayRoutes.shiftIncome(s, branchId));
            d.put("CurrentDutyCash", 0);
            d.put("PendingPayment", orders(s, branchId, "pay_status", "0").size());
            d.put("Notification", s.where("notes", "branch_id", branchId).size());
            return Backend.ok(d);
        });

        // Boss's home (and the day/week/month figures of the others): the last handover's takings, this month's,
        // staff on duty / all, takings today / this week / this month, notices.
        b.route("boss", "num_new", q -> {
            Object branchId = q.user.get("branch_id");
            Map<String, Object> d = staff(s, branchId);
            List<Map<String, Object>> duties = s.where("pay_duties", "branch_id", branchId);
            double last = 0;
            if (!duties.isEmpty()) {
                for (Map<String, Object> p : s.where("payments", "duty_id", duties.get(duties.size() - 1).get("id"))) {
                    last += Store.num(p.get("pay_status")) == 1 ? Store.num(p.get("pay_amount")) / 100 : 0;
                }
            }
            Calendar week = Calendar.getInstance();
            week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (week.after(Calendar.getInstance())) {
                week.add(Calendar.DATE, -7);
            }
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            double monthIncome = since(s, branchId, month);
            d.put("LastDutyIncome", last);
            d.put("CurrentMonthTotalIncome", monthIncome);
            d.put("daydata", since(s, branchId, Calendar.getInstance()));
            d.put("weekenddata", since(s, branchId, week));
            d.put("monthdata", monthIncome);
            d.put("Notification", s.where("notes", "branch_id", branchId).size());
            return Backend.ok(d);
        });

        // Paid payments per hour, today and the two days before (JSON text).
        b.route("branch", "3weekonline", q -> {
            String[] names = {"今天", "昨天", "前天"};
            List<Map<String, Object>> lines = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                String day = day(-i);
                List<String> hours = new ArrayList<>();
                for (int h = 0; h < 24; h++) {
                    int n = 0;
                    for (Map<String, Object> p : s.where("payments", "branch_id", q.user.get("branch_id"))) {
                        n += Store.num(p.get("pay_status")) == 1
                                && Store.str(p.get("pay_date")).startsWith(day + String.format(" %02d", h)) ? 1 : 0;
                    }
                    hours.add(String.valueOf(n));
                }
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("name", names[i]);
                line.put("data", hours);
                lines.add(line);
            }
            return Backend.ok(GSON.toJson(lines));
        });

        // Takings per day (JSON text) in the order of the chart's labels (weekday of today + i): type 1 index 0 today
        // and index i the day i - 7 days from today; types 2 and 3 the same days 7 and 14 days earlier.
        b.route("branch", "allcount", q -> {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(Store.str(PayRoutes.dayIncome(s, q.get("branchid"), day((i == 0 ? 0 : i - 7) - 7 * (q.getInt("type", 1) - 1)))));
            }
            return Backend.ok(GSON.toJson(days));
        });

        // Dispatcher: the orders of one status, newest first; total counts them all.
        b.route("deliveryclient", "orderlist", q -> {
            List<Map<String, Object>> rows = s.where("orders", "order_status", q.get("search_status"));
            Collections.reverse(rows);
            return Backend.page(q, rows);
        });

        // Salesman: the clients (boss accounts) with their number of stores (those of their branch's parent_name).
        b.route("businessclient", "list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "user_status", 1)) {
                Map<String, Object> row = new LinkedHashMap<>(u);
                row.remove("password");
                row.put("branch_total", s.where("branches", "parent_name", s.branch(u.get("branch_id")).get("parent_name")).size());
                rows.add(row);
            }
            return Backend.page(q, rows);
        });

        // Salesman: type 1 all stores, type 2 the stores of the client branch_id.
        b.route("businessclient", "branchlist", q -> {
            Map<String, Object> client = s.byId("users", q.get("branch_id"));
            return Backend.page(q, "1".equals(q.get("type")) ? s.table("branches")
                    : s.where("branches", "parent_name", client == null ? "" : s.branch(client.get("branch_id")).get("parent_name")));
        });

        // Finance: paid takings in all and today, unpaid and paid orders, paid orders to confirm.
        b.route("managefinance", "financeincome", q -> {
            double all = 0;
            double today = 0;
            for (Map<String, Object> o : s.where("orders", "pay_status", 1)) {
                all += Store.num(o.get("order_money"));
                today += Store.str(o.get("order_date_str")).startsWith(day(0)) ? Store.num(o.get("order_money")) : 0;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("IncomeAll", all);
            d.put("IncomeToday", today);
            d.put("PendingPayment", s.where("orders", "pay_status", 0).size());
            d.put("AlreadyPaid", s.where("orders", "pay_status", 1).size());
            d.put("PaymentMessage", s.where("orders", "order_status", 4).size());
            return Backend.ok(d);
        });

        // Finance: type 1 the paid orders, 2 the unpaid, dated date_beg to date_end, newest first.
        b.route("managefinance", "orderlist", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", "pay_status", "1".equals(q.get("type")) ? 1 : 0)) {
                String date = Store.str(o.get("order_date_str"));
                if (date.compareTo(q.get("date_beg")) >= 0 && date.compareTo(q.get("date_end") + " 99") <= 0) {
                    rows.add(0, o);
                }
            }
            return Backend.page(q, rows);
        });

        // Finance: paid takings per day from date_beg to date_end (JSON text of {name, data: [amount]}).
        b.route("managefinance", "financechart", q -> {
            List<Map<String, Object>> points = new ArrayList<>();
            for (String day = q.get("date_beg"); day.compareTo(q.get("date_end")) <= 0; day = next(day)) {
                double money = 0;
                for (Map<String, Object> o : s.where("orders", "pay_status", 1)) {
                    money += Store.str(o.get("order_date_str")).startsWith(day) ? Store.num(o.get("order_money")) : 0;
                }
                Map<String, Object> point = new LinkedHashMap<>();
                point.put("name", day.substring(5));
                point.put("data", Collections.singletonList(Store.str(money)));
                points.add(point);
            }
            return Backend.ok(GSON.toJson(points));
        });
    }

    /** CurrentOnline: the branch's staff who hold a live token; CurrentTotal: its staff not dismissed. */
    private static Map<String, Object> staff(Store s, Object branchId) {
        int online = 0;
        int total = 0;
        for (Map<String, Object> u : s.where("users", "branch_id", branchId)) {
            if (Store.num(u.get("user_lock")) != 1) {
                total++;
                online += s.tokens.containsValue(u) ? 1 : 0;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("CurrentOnline", online);
        d.put("CurrentTotal", total);
        return d;
    }

    private static List<Map<String, Object>> orders(Store s, Object branchId, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : s.where("orders", key, value)) {
            if (Store.str(o.get("branch_id")).equals(Store.str(branchId))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The branch's paid takings (yuan) from the day of from up to today. */
    private static double since(Store s, Object branchId, Calendar from) {
        double sum = 0;
        Calendar c = (Calendar) from.clone();
        while (!c.after(Calendar.getInstance())) {
            sum += PayRoutes.dayIncome(s, branchId, format(c.getTime()));
            c.add(Calendar.DATE, 1);
        }
        return sum;
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return format(c.getTime());
    }

    private static String next(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
            c.add(Calendar.DATE, 1);
            return format(c.getTime());
        } catch (Exception e) {
            return "9999";
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
