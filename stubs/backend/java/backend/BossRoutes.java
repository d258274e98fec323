// Stand-in for the app's backend (which can't be had): the boss's balance and withdrawals, the duty summary, the
// user's roles and the dividends, computed from the stored records: the scanned payments and handovers of PayRoutes
// ("payments" in fen, "pay_duties"), the handover forms of DutyRoutes ("duties"), the bank accounts of the bosses
// ("bank_accounts": user_id, bank_user, bank_card (last digits), bank_name, rate in per mille), the withdrawals
// ("withdrawals") and the shareholders of a branch ("investors": branch_id, user_id, invest_name, invest_rate in %).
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
import java.util.TreeMap;

final class BossRoutes {
    static void register(Backend b) {
        final Store s = b.store();

        // The roles of the user at the branch (role names).
        b.route("user", "position", q -> {
            Map<String, Object> u = s.byId("users", q.get("user_id"));
            return u == null ? Backend.fail(1, "用户不存在") : Backend.ok(Collections.singletonList(u.get("role_name")));
        });

        // Without a bank account the answer has no real_total_amount (the app then asks for one to be set up).
        b.route("boss", "balancenew", q -> {
            Map<String, Object> account = s.find("bank_accounts", "user_id", q.user.get("id"));
            Map<String, Object> d = new LinkedHashMap<>();
            if (account != null) {
                String balance = String.format(Locale.ROOT, "%.2f", balance(s, q.user));
                d.putAll(account);
                d.put("real_total_amount", balance);
                d.put("amount", balance);
            }
            return Backend.ok(d);
        });

        // The fee is rate per mille of the amount; the amount leaves the balance at once.
        b.route("boss", "applycash", q -> {
            Map<String, Object> account = s.find("bank_accounts", "user_id", q.user.get("id"));
            double amount = Store.num(q.get("amount").matches("\\d+(\\.\\d+)?") ? q.get("amount") : "0");
            if (account == null) {
                return Backend.fail(1, "请在后台设置提现账户");
            }
            if (amount <= 0 || amount > balance(s, q.user) + 1e-9) {
                return Backend.fail(1, "提现金额不能大于可提现金额！");
            }
            double fee = Math.round(amount * Store.num(account.get("rate")) / 10) / 100d;
            Map<String, Object> branch = s.branch(q.user.get("branch_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", q.user.get("id"));
            row.put("user_name", q.user.get("user_name"));
            row.put("branch_name", branch == null ? "" : branch.get("branch_name"));
            row.put("cash_date_str", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            row.put("cash_remark", q.get("cash_remark"));
            row.put("cash_status", 0L);
            row.put("cash_money1", amount);
            row.put("cash_money2", fee);
            row.put("charge_money", Math.round((amount - fee) * 100) / 100d);
            row.put("verify_name", "");
            row.put("verify_remark", "");
            row.put("verify_date_str", "");
            row.put("pic", new ArrayList<>());
            s.insert("withdrawals", row);
            return Backend.ok("提现成功", null);
        });

        // The user's withdrawals, newest first.
        b.route("boss", "withdrawlist", q -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.where("withdrawals", "user_id", q.user.get("id")));
            Collections.reverse(rows);
            return Backend.page(q, rows);
        });

        // lst_current: the branch's scanned payments since the last payment handover (网费 sort 1, 商品 sort 0);
        // lst_last: the last handover form with its figures and the scanned payments between its start and end.
        b.route("boss", "lastduty", q -> {
            Object branchId = q.user.get("branch_id");
            List<Map<String, Object>> current = new ArrayList<>();
            for (Map<String, Object> p : s.where("payments", "branch_id", branchId)) {
                if (Store.num(p.get("duty_id")) == 0) {
                    current.add(p);
                }
            }
            Map<String, Object> now = payments(current);
            now.put("CashPayTotal", 0d);
            now.put("DutyTotal", now.get("OnlinePayTotal"));
            now.put("ShuibaTotal", 0d);
            List<Map<String, Object>> last = new ArrayList<>();
            List<Map<String, Object>> duties = s.where("duties", "branch_id", branchId);
            if (!duties.isEmpty()) {
                Map<String, Object> d = duties.get(duties.size() - 1);
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                List<Map<String, Object>> during = new ArrayList<>();
                for (Map<String, Object> p : s.where("payments", "branch_id", branchId)) {
                    long at = f.parse(Store.str(p.get("pay_date"))).getTime();
                    if (at >= Store.num(d.get("duty_beg")) && at <= Store.num(d.get("duty_end"))) {
                        during.add(p);
                    }
                }
                Map<String, Object> row = payments(during);
                row.put("id", d.get("id"));
                row.put("CashPayTotal", d.get("duty_sjje"));
                row.put("DutyTotal", d.get("duty_yssr"));
                row.put("WangfeiTotal", d.get("duty_wfsjsr"));
                row.put("ShangpinTotal", d.get("duty_spsjsr"));
                row.put("ShuibaTotal", d.get("duty_sbsjsr"));
                row.put("duty_beg", "/Date(" + Store.str(d.get("duty_beg")) + ")/");
                row.put("duty_end", "/Date(" + Store.str(d.get("duty_end")) + ")/");
                last.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lst_current", now);
            data.put("lst_last", last);
            return Backend.ok(data);
        });

        // Dividends: each month's paid takings of the branch go to its shareholders by their share; a month is paid
        // out (status 2) once it is over.
        b.route("pr", "gd", q -> {
            Map<String, Object> me = null;
            for (Map<String, Object> i : s.where("investors", "user_id", q.user.get("id"))) {
                me = i;
            }
            if (me == null) {
                return Backend.fail(1, "暂无投资信息");
            }
            double total = 0;
            for (double pool : months(s, me.get("branch_id")).values()) {
                total += share(pool, me);
            }
            Map<String, Object> d = new LinkedHashMap<>(me);
            d.put("total_bonus", total);
            return Backend.ok(d);
        });

        // The branch's shareholders with what they got so far; status 2 once nothing of this month is due.
        b.route("pr", "she", q -> {
            Map<String, Double> months = months(s, q.user.get("branch_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : s.where("investors", "branch_id", q.user.get("branch_id"))) {
                double got = 0;
                for (double pool : months.values()) {
                    got += share(pool, i);
                }
                Map<String, Object> row = new LinkedHashMap<>(i);
                row.put("get_bonus", Math.round(got * 100) / 100d);
                row.put("status", months.containsKey(month(new Date())) ? 0L : 2L);
                rows.add(row);
            }
            return Backend.ok(rows);
        });

        // The months with dividends, newest first (month_str as "2024-3").
        b.route("pr", "prlst", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Double> m : months(s, q.user.get("branch_id")).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("month_str", Integer.parseInt(m.getKey().substring(0, 4)) + "-" + Integer.parseInt(m.getKey().substring(5)));
                row.put("total_bonus", m.getValue());
                rows.add(0, row);
            }
            return Backend.ok(rows);
        });

        // One year ("2024-01-01"): its total (info) and its months with each shareholder's part.
        b.route("pr", "gd_pr", q -> {
            String year = q.get("year").length() >= 4 ? q.get("year").substring(0, 4) : "";
            Object branchId = q.user.get("branch_id");
            double info = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Double> m : months(s, branchId).entrySet()) {
                if (!m.getKey().startsWith(year)) {
                    continue;
                }
                List<Map<String, Object>> she = new ArrayList<>();
                for (Map<String, Object> i : s.where("investors", "branch_id", branchId)) {
                    Map<String, Object> part = new LinkedHashMap<>(i);
                    part.put("get_bonus", share(m.getValue(), i));
                    part.put("status", m.getKey().equals(month(new Date())) ? 0L : 2L);
                    she.add(part);
                }
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(m.getKey()));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("month", "/Date(" + c.getTimeInMillis() + ")/");
                row.put("total_bonus", m.getValue());
                row.put("she", she);
                list.add(0, row);
                info += m.getValue();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("info", info);
            d.put("prlist", list);
            return Backend.ok(d);
        });
    }

    /** The paid takings (yuan) of the user's branch less the user's withdrawals that were not refused. */
    private static double balance(Store s, Map<String, Object> user) {
        double sum = 0;
        for (Map<String, Object> p : s.where("payments", "branch_id", user.get("branch_id"))) {
            sum += Store.num(p.get("pay_status")) == 1 ? Store.num(p.get("pay_amount")) / 100 : 0;
        }
        for (Map<String, Object> w : s.where("withdrawals", "user_id", user.get("id"))) {
            sum -= Store.num(w.get("cash_status")) == 3 ? 0 : Store.num(w.get("cash_money1"));
        }
        return Math.round(sum * 100) / 100d;
    }

    /** Count and yuan of the paid payments, in all and by sort (1 网费, 0 商品). */
    private static Map<String, Object> payments(List<Map<String, Object>> rows) {
        long count = 0;
        long all = 0;
        long net = 0;
        for (Map<String, Object> p : rows) {
            if (Store.num(p.get("pay_status")) == 1) {
                count++;
                all += Store.num(p.get("pay_amount")).longValue();
                net += Store.num(p.get("pay_sort")) == 1 ? Store.num(p.get("pay_amount")).longValue() : 0;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Transaction", count);
        m.put("OnlinePayTotal", all / 100d);
        m.put("WangfeiTotal", net / 100d);
        m.put("ShangpinTotal", (all - net) / 100d);
        return m;
    }

    /** The branch's paid takings (yuan) per month ("yyyy-MM"), oldest first. */
    private static Map<String, Double> months(Store s, Object branchId) {
        Map<String, Double> m = new TreeMap<>();
        for (Map<String, Object> p : s.where("payments", "branch_id", branchId)) {
            if (Store.num(p.get("pay_status")) == 1) {
                String key = Store.str(p.get("pay_date")).substring(0, 7);
                m.put(key, (m.containsKey(key) ? m.get(key) : 0) + Store.num(p.get("pay_amount")) / 100);
            }
        }
        return m;
    }

    private static double share(double pool, Map<String, Object> investor) {
        return Math.round(pool * Store.num(investor.get("invest_rate"))) / 100d;
    }

    private static String month(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }
}
