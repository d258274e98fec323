// Stand-in for the app's backend (which can't be had): scanned payments (the "payments" table, amounts in fen) and
// the handovers of the branch's shift (the "pay_duties" table).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * pay_status: 1 paid, 2 failed (a code that is no payment code), 3 failed and reported, 4 cancelled. pay_mode:
 * 1 Alipay, 3 WeChat (codes starting with 1), 0 unknown. duty_id 0 marks the payments of the current shift.
 */
final class PayRoutes {
    private static final long STARTED = System.currentTimeMillis();

    static void register(Backend b) {
        final Store s = b.store();

        b.route("pay", "create", q -> {
            String code = q.get("code");
            boolean valid = code.matches("\\d{16,24}");
            Map<String, Object> u = q.user;
            Map<String, Object> branch = s.branch(u.get("branch_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("branch_id", u.get("branch_id"));
            row.put("branch_name", branch == null ? "" : branch.get("branch_name"));
            row.put("user_id", u.get("id"));
            row.put("user_name", u.get("user_name"));
            row.put("pay_code", code);
            row.put("pay_sort", (long) q.getInt("sort", 0));
            row.put("pay_amount", Store.num(q.get("amount")).longValue());
            row.put("pay_mode", !valid ? 0L : code.startsWith("1") ? 3L : 1L);
            row.put("pay_status", valid ? 1L : 2L);
            row.put("pay_remark", valid ? "" : "付款码无效");
            row.put("pay_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            row.put("duty_id", 0L);
            s.insert("payments", row);
            String no = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%06d", (Long) row.get("id"));
            row.put("pay_idx", "P" + no);
            row.put("pay_sale", "S" + no);
            return valid ? Backend.ok("支付成功", row) : Backend.fail(1, "付款码无效");
        });

        // search_status "0": the current shift's payments, otherwise all; newest first.
        b.route("pay", "", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.where("payments", "branch_id", q.user.get("branch_id"))) {
                if (!"0".equals(q.get("search_status")) || Store.num(p.get("duty_id")) == 0) {
                    rows.add(p);
                }
            }
            Collections.reverse(rows);
            return Backend.page(q, rows);
        });

        b.route("pay", "query", q -> {
            Map<String, Object> p = s.byId("payments", q.get("id"));
            if (p == null) {
                return Backend.fail(1, "订单不存在");
            }
            String[] state = {"待支付", "支付成功", "支付失败", "支付失败，已提交异常处理", "已撤销"};
            return Backend.ok(state[Store.num(p.get("pay_status")).intValue()], p);
        });

        b.route("pay", "cancel", q -> {
            Map<String, Object> p = s.byId("payments", q.get("id"));
            if (p == null || Store.num(p.get("pay_status")) != 1 || !q.get("sn").equals(p.get("pay_idx"))) {
                return Backend.fail(1, "该订单不能撤销");
            }
            p.put("pay_status", 4L);
            p.put("pay_remark", "已撤销");
            return Backend.ok("撤销成功", null);
        });

        // The photo comes as Base64 text in the "pic" part; it is stored as an upload tied to the payment.
        b.route("pay", "except", q -> {
            Map<String, Object> p = s.byId("payments", q.get("id"));
            if (p == null) {
                return Backend.fail(1, "订单不存在");
            }
            Store.Upload pic = s.addUpload("except.jpg", "image/jpeg", Base64.getMimeDecoder().decode(q.get("pic")));
            pic.ref = Store.str(p.get("id"));
            pic.sort = "except";
            p.put("pay_status", 3L);
            p.put("except_pic", pic.id);
            p.put("except_remark", q.get("remark"));
            return Backend.ok("上报成功", null);
        });

        // Row id 0: the current shift; then the last handover (its id). total: the last payment id of the shift.
        b.route("pay", "report", q -> {
            Object branchId = q.user.get("branch_id");
            List<Map<String, Object>> current = shift(s, branchId, 0);
            Map<String, Object> now = summary(current);
            now.put("id", 0L);
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(now);
            Map<String, Object> last = lastDuty(s, branchId);
            if (last != null) {
                Map<String, Object> row = summary(shift(s, branchId, Store.num(last.get("id")).longValue()));
                row.put("id", last.get("id"));
                row.put("user_name", last.get("user_name"));
                row.put("duty_date", last.get("duty_date"));
                data.add(row);
            }
            long lastId = 0;
            for (Map<String, Object> p : current) {
                lastId = Math.max(lastId, Store.num(p.get("id")).longValue());
            }
            return Backend.ok("操作成功", data, lastId);
        });

        b.route("pay", "duty_date", q -> {
            Map<String, Object> last = lastDuty(s, q.user.get("branch_id"));
            return Backend.ok("/Date(" + (last == null ? STARTED : Store.num(last.get("time")).longValue()) + ")/");
        });

        // Hands over the current shift's payments up to last_id (all of them when it is absent).
        b.route("pay", "duty", q -> {
            Object branchId = q.user.get("branch_id");
            long lastId = q.get("last_id").isEmpty() ? Long.MAX_VALUE : Store.num(q.get("last_id")).longValue();
            Date now = new Date();
            Map<String, Object> duty = new LinkedHashMap<>();
            duty.put("branch_id", branchId);
            duty.put("user_id", q.user.get("id"));
            duty.put("user_name", q.user.get("user_name"));
            duty.put("duty_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            duty.put("time", now.getTime());
            s.insert("pay_duties", duty);
            for (Map<String, Object> p : shift(s, branchId, 0)) {
                if (Store.num(p.get("id")) <= lastId) {
                    p.put("duty_id", duty.get("id"));
                }
            }
            return Backend.ok("交班成功", null);
        });

        // p: the upper-case MD5 of the user's password. Undoes the last handover: its payments are the shift's again.
        b.route("pay", "revoke", q -> {
            if (!Store.md5Upper(Store.str(q.user.get("password"))).equalsIgnoreCase(q.get("p"))) {
                return Backend.fail(1, "密码错误");
            }
            Map<String, Object> last = lastDuty(s, q.user.get("branch_id"));
            if (last == null) {
                return Backend.fail(1, "没有可撤销的交班");
            }
            for (Map<String, Object> p : s.where("payments", "duty_id", last.get("id"))) {
                p.put("duty_id", 0L);
            }
            s.table("pay_duties").remove(last);
            return Backend.ok("撤销成功", null);
        });
    }

    /** The paid amount (yuan) of the branch's current shift. */
    static double shiftIncome(Store s, Object branchId) {
        return Store.num(summary(shift(s, branchId, 0)).get("amount_total")) / 100;
    }

    /** The paid amount (yuan) of the branch on a day ("yyyy-MM-dd"). */
    static double dayIncome(Store s, Object branchId, String day) {
        long fen = 0;
        for (Map<String, Object> p : s.where("payments", "branch_id", branchId)) {
            if (Store.num(p.get("pay_status")) == 1 && Store.str(p.get("pay_date")).startsWith(day)) {
                fen += Store.num(p.get("pay_amount")).longValue();
            }
        }
        return fen / 100d;
    }

    private static List<Map<String, Object>> shift(Store s, Object branchId, long dutyId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : s.where("payments", "branch_id", branchId)) {
            if (Store.num(p.get("duty_id")) == dutyId) {
                rows.add(p);
            }
        }
        return rows;
    }

    private static Map<String, Object> lastDuty(Store s, Object branchId) {
        List<Map<String, Object>> duties = s.where("pay_duties", "branch_id", branchId);
        return duties.isEmpty() ? null : duties.get(duties.size() - 1);
    }

    /** Counts and amounts (fen) of the paid payments, in all and per pay mode. */
    private static Map<String, Object> summary(List<Map<String, Object>> payments) {
        long[] count = new long[4];
        long[] amount = new long[4];
        for (Map<String, Object> p : payments) {
            if (Store.num(p.get("pay_status")) == 1) {
                int mode = Store.num(p.get("pay_mode")).intValue();
                count[mode]++;
                amount[mode] += Store.num(p.get("pay_amount")).longValue();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_total", count[1] + count[3]);
        m.put("amount_total", amount[1] + amount[3]);
        m.put("order_weixin", count[3]);
        m.put("amount_weixin", amount[3]);
        m.put("order_alipay", count[1]);
        m.put("amount_alipay", amount[1]);
        return m;
    }
}
