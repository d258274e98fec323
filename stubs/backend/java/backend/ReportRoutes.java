// Stand-in for the app's backend (which can't be had): the boss's business data and the data reports, computed from
// the stored records: the handover forms of DutyRoutes ("duties": duty_day_str, duty_wfsjsr, duty_spsr, duty_spsjsr,
// duty_sbsjsr, duty_room_real_amount, duty_ssze), the income and expense records of MoneyRoutes ("costs", cost_sort
// true for income, cost_day_str), the paid stock orders of ShopRoutes ("orders", pay_status 1, order_date_str), the
// scanned payments of PayRoutes ("payments") and the coupons used at a branch ("user_coupons"). No wages are recorded,
// so wages are 0. A month is "yyyy-M" ("2024-05" and "2024-5-1" are read as the same month).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class ReportRoutes {
    static void register(Backend b) {
        final Store s = b.store();

        // This and last month's handover takings by kind and other income (lst_current, lst_last).
        b.route("boss", "incomenum", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst_current", incomeTotals(s, q.user.get("branch_id"), month(0)));
            d.put("lst_last", incomeTotals(s, q.user.get("branch_id"), month(-1)));
            return Backend.ok(d);
        });

        // This and last month's orders, expenses and wages.
        b.route("boss", "outcomenum", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst_current", outcomeTotals(s, q.user.get("branch_id"), month(0)));
            d.put("lst_last", outcomeTotals(s, q.user.get("branch_id"), month(-1)));
            return Backend.ok(d);
        });

        // This and last month's handovers and other income records.
        b.route("boss", "income", q -> {
            Object branch = q.user.get("branch_id");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst_current", duties(s, branch, month(0)));
            d.put("lst_current_cost", costs(s, branch, month(0), true));
            d.put("lst_last", duties(s, branch, month(-1)));
            d.put("lst_last_cost", costs(s, branch, month(-1), true));
            return Backend.ok(d);
        });

        // This and last month's paid orders and expense records.
        b.route("boss", "outcome", q -> {
            Object branch = q.user.get("branch_id");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("lst_current_prod", orders(s, branch, month(0)));
            d.put("lst_current_cost", costs(s, branch, month(0), false));
            d.put("lst_last_prod", orders(s, branch, month(-1)));
            d.put("lst_last_cost", costs(s, branch, month(-1), false));
            return Backend.ok(d);
        });

        // Each month of branchid that has records, and the current one, newest first, with its income and expenses.
        b.route("boss", "inoutcome", q -> {
            Object branch = q.get("branchid");
            TreeSet<String> months = new TreeSet<>(Collections.reverseOrder());
            months.add(key(month(0)));
            for (Map<String, Object> r : duties(s, branch, null)) {
                months.add(key(Store.str(r.get("duty_day"))));
            }
            for (Map<String, Object> r : costs(s, branch, null, true)) {
                months.add(key(Store.str(r.get("cost_date"))));
            }
            for (Map<String, Object> r : costs(s, branch, null, false)) {
                months.add(key(Store.str(r.get("cost_date"))));
            }
            for (Map<String, Object> r : orders(s, branch, null)) {
                months.add(key(Store.str(r.get("order_date"))));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String k : months) {
                String month = Integer.parseInt(k.substring(0, 4)) + "-" + Integer.parseInt(k.substring(5));
                List<Map<String, Object>> duties = duties(s, branch, month);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("month", month);
                row.put("duty_wfsjsr", sum(duties, "duty_wfsjsr"));
                row.put("duty_sbsjsr", sum(duties, "duty_sbsjsr"));
                row.put("duty_spsr", sum(duties, "duty_spsr"));
                row.put("duty_ssje", sum(duties, "duty_ssze"));
                row.put("order_money", sum(orders(s, branch, month), "order_money"));
                row.put("out_cost_money", sum(costs(s, branch, month, false), "cost_money"));
                row.put("in_cost_money", sum(costs(s, branch, month, true), "cost_money"));
                list.add(row);
            }
            return Backend.ok(list);
        });

        // One month's (search_beg) handovers, other income, paid orders and expenses.
        b.route("boss", "monthdata", q -> {
            Object branch = q.user.get("branch_id");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dutylist", duties(s, branch, q.get("search_beg")));
            d.put("lst_current_other_cost", costs(s, branch, q.get("search_beg"), true));
            d.put("prodlist", orders(s, branch, q.get("search_beg")));
            d.put("lostlist", costs(s, branch, q.get("search_beg"), false));
            return Backend.ok(d);
        });

        // One month's (search_beg) paid orders and expenses with their totals.
        b.route("boss", "month_out", q -> {
            Object branch = q.user.get("branch_id");
            List<Map<String, Object>> orders = orders(s, branch, q.get("search_beg"));
            List<Map<String, Object>> costs = costs(s, branch, q.get("search_beg"), false);
            Map<String, Object> statistics = new LinkedHashMap<>();
            statistics.put("dh_total", sum(orders, "order_money"));
            statistics.put("cost_total", sum(costs, "cost_money"));
            statistics.put("wages_total", 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("statistics", statistics);
            d.put("order_goods", orders);
            d.put("cost", costs);
            return Backend.ok(d);
        });

        // Handover takings of each day of a month (search_beg), up to today for the current month.
        b.route("boss", "income_report", q -> {
            List<Map<String, Object>> duties = duties(s, q.user.get("branch_id"), q.get("search_beg"));
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTime(parse(q.get("search_beg")));
            c.set(Calendar.DAY_OF_MONTH, 1);
            for (int m = c.get(Calendar.MONTH); c.get(Calendar.MONTH) == m && !c.after(Calendar.getInstance()); c.add(Calendar.DATE, 1)) {
                String day = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(c.getTime());
                double total = 0;
                for (Map<String, Object> r : duties) {
                    total += sameDay(Store.str(r.get("duty_day")), day) ? Store.num(r.get("duty_ssze")) : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("duty_day", day);
                row.put("duty_ssze", total);
                days.add(row);
            }
            return Backend.ok(days);
        });

        // Handover takings of one kind per day (JSON text): type 1 the last 7 days up to today, 2 the 7 before, 3 the
        // 7 before those.
        b.route("branch", "wangfeicount", q -> Backend.ok(Backend.GSON.toJson(week(s, q, "duty_wfsjsr"))));
        b.route("branch", "shangpincount", q -> Backend.ok(Backend.GSON.toJson(week(s, q, "duty_spsjsr"))));
        b.route("branch", "shuibacount", q -> Backend.ok(Backend.GSON.toJson(week(s, q, "duty_sbsjsr"))));

        // Members (customers' coupons) used at the caller's branch on each of the last 7 days (JSON text).
        b.route("branch", "member", q -> {
            List<String> days = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                int n = 0;
                for (Map<String, Object> c : s.where("user_coupons", "use_branch_id", q.user.get("branch_id"))) {
                    n += Store.str(c.get("status")).equals("2") && Store.str(c.get("use_date")).startsWith(day(-i)) ? 1 : 0;
                }
                days.add(String.valueOf(n));
            }
            return Backend.ok(Backend.GSON.toJson(days));
        });

        // Paid payments per hour on each of the last 7 days, today first (JSON text of {name, data}).
        b.route("branch", "24honline", q -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                List<String> hours = new ArrayList<>();
                for (int h = 0; h < 24; h++) {
                    int n = 0;
                    for (Map<String, Object> p : s.where("payments", "branch_id", q.user.get("branch_id"))) {
                        n += Store.num(p.get("pay_status")) == 1
                                && Store.str(p.get("pay_date")).startsWith(day(-i) + String.format(" %02d", h)) ? 1 : 0;
                    }
                    hours.add(String.valueOf(n));
                }
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("name", day(-i).substring(5));
                line.put("data", hours);
                lines.add(line);
            }
            return Backend.ok(Backend.GSON.toJson(lines));
        });

        // Every branch with its staff signed in (holding a live token, total2) of its staff not dismissed (total1).
        b.route("branch", "onlinecount", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> br : s.table("branches")) {
                int total = 0;
                int online = 0;
                for (Map<String, Object> u : s.where("users", "branch_id", br.get("id"))) {
                    if (Store.num(u.get("user_lock")) != 1) {
                        total++;
                        online += s.tokens.containsValue(u) ? 1 : 0;
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", br.get("id"));
                row.put("name", br.get("branch_name"));
                row.put("total1", total);
                row.put("total2", online);
                row.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                list.add(row);
            }
            return Backend.ok(list);
        });
    }

    private static Map<String, Object> incomeTotals(Store s, Object branch, String month) {
        List<Map<String, Object>> duties = duties(s, branch, month);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Shishou", sum(duties, "duty_ssze"));
        m.put("Wangfei", sum(duties, "duty_wfsjsr"));
        m.put("Shangpin", sum(duties, "duty_spsjsr"));
        m.put("Shuiba", sum(duties, "duty_sbsjsr"));
        m.put("Fangfei", sum(duties, "duty_ffsjsr"));
        m.put("CostMoney", sum(costs(s, branch, month, true), "cost_money"));
        return m;
    }

    private static Map<String, Object> outcomeTotals(Store s, Object branch, String month) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OrderMoney", sum(orders(s, branch, month), "order_money"));
        m.put("CostMoney", sum(costs(s, branch, month, false), "cost_money"));
        m.put("SalaryMoney", 0);
        return m;
    }

    /** The branch's handovers of the month (all when null), newest first, with duty_day and duty_ffsjsr. */
    private static List<Map<String, Object>> duties(Store s, Object branch, String month) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : s.where("duties", "branch_id", branch)) {
            if (month == null || inMonth(Store.str(d.get("duty_day_str")), month)) {
                Map<String, Object> row = new LinkedHashMap<>(d);
                row.put("duty_day", d.get("duty_day_str"));
                row.put("duty_ffsjsr", Store.num(d.get("duty_room_real_amount")));
                list.add(0, row);
            }
        }
        return list;
    }

    /** The branch's income (or expense) records of the month (all when null), newest first, with cost_date and user_name. */
    private static List<Map<String, Object>> costs(Store s, Object branch, String month, boolean income) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : s.where("costs", "branch_id", branch)) {
            if (Boolean.TRUE.equals(c.get("cost_sort")) == income
                    && (month == null || inMonth(Store.str(c.get("cost_day_str")), month))) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                Map<String, Object> u = s.byId("users", c.get("user_id"));
                row.put("cost_date", c.get("cost_day_str"));
                row.put("user_name", u == null ? "" : u.get("user_name"));
                list.add(0, row);
            }
        }
        return list;
    }

    /** The branch's paid orders of the month (all when null), newest first, with order_date and order_type. */
    private static List<Map<String, Object>> orders(Store s, Object branch, String month) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : s.where("orders", "branch_id", branch)) {
            if (Store.num(o.get("pay_status")) == 1
                    && (month == null || inMonth(Store.str(o.get("order_date_str")), month))) {
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("order_date", o.get("order_date_str"));
                row.put("order_type", o.get("pay_type_str"));
                list.add(0, row);
            }
        }
        return list;
    }

    /** The handover amount of one kind of branchid per day, for the week the "type" parameter names. */
    private static List<String> week(Store s, Backend.Req q, String field) {
        List<String> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            String day = day(-i - 7 * (q.getInt("type", 1) - 1));
            double sum = 0;
            for (Map<String, Object> d : s.where("duties", "branch_id", q.get("branchid"))) {
                sum += sameDay(Store.str(d.get("duty_day_str")), day) ? Store.num(d.get(field)) : 0;
            }
            days.add(Store.str(sum));
        }
        return days;
    }

    private static double sum(List<Map<String, Object>> rows, String field) {
        double sum = 0;
        for (Map<String, Object> r : rows) {
            sum += Store.num(r.get(field));
        }
        return sum;
    }

    /** "yyyy-M" of this month plus offset. */
    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
    }

    /** "yyyy-MM" of a day or month, for sorting. */
    private static String key(String day) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(parse(day));
    }

    private static Date parse(String day) {
        try {
            return new SimpleDateFormat("yyyy-M", Locale.CHINA).parse(day);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** Whether the day ("2024-5-3", "2024-05-03 10:00:00") falls in the month ("2024-5", "2024-05", "2024-5-1"). */
    private static boolean inMonth(String day, String month) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M", Locale.CHINA);
            return f.parse(day).equals(f.parse(month));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean sameDay(String a, String b) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            return f.parse(a).equals(f.parse(b));
        } catch (Exception e) {
            return false;
        }
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
