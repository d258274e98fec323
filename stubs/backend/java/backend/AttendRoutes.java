// Stand-in for the app's backend (which can't be had): attendance (考勤). A sign-in (msign) with its place and photo
// is a row of "signs" until its sign-out (mquit); the records join the scheduled shifts ("tasks", see
// ScheduleRoutes) of a month with the signs of their employee on that day.
package backend;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AttendRoutes {

    static void register(Backend b) {
        final Store s = b.store();

        // Sign-in of the caller: remark, "lat,lng", address and the photo as Base64 text.
        b.route("attend", "msign", q -> {
            if (open(s, q.user.get("id")) != null) {
                return Backend.fail(1, "已签到，请勿重复签到");
            }
            long now = System.currentTimeMillis();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("branch_id", q.user.get("branch_id"));
            r.put("user_id", q.user.get("id"));
            r.put("sign_in_millis", now);
            r.put("sign_in", text(now));
            r.put("sign_in_remark", q.get("in_remark"));
            r.put("sign_coord", q.get("coords"));
            r.put("sign_place", q.get("addr"));
            r.put("sign_in_photo", photo(s, q.get("photo")));
            r.put("sign_out_millis", 0L);
            s.insert("signs", r);
            return Backend.ok("签到成功", null);
        });

        // Sign-out of the sign-in "id", with remark, place and photo.
        b.route("attend", "mquit", q -> {
            Map<String, Object> r = s.byId("signs", q.get("id"));
            if (r == null || Store.num(r.get("sign_out_millis")) > 0) {
                return Backend.fail(1, "没有签到记录，暂不能签退");
            }
            long now = System.currentTimeMillis();
            r.put("sign_out_millis", now);
            r.put("sign_out_remark", q.get("out_remark"));
            r.put("sign_out_coord", q.get("coords"));
            r.put("sign_out_address", q.get("addr"));
            r.put("sign_out_photo", photo(s, q.get("photo")));
            r.put("work_hour", Math.round((now - Store.num(r.get("sign_in_millis"))) / 36000.0) / 100.0);
            return Backend.ok("签退成功", null);
        });

        // The open sign-in (not signed out) of a user, or of the caller.
        b.route("attend", "sign_info", q -> current(s, q.get("user_id")));
        b.route("attend", "currentAttend", q -> current(s, q.user.get("id")));

        // A user's sign-ins of the month ("yyyy/M"), newest first, paged.
        b.route("attend", "sign_lst", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : s.where("signs", "user_id", q.get("user_id"))) {
                LocalDateTime in = time(r.get("sign_in_millis"));
                if (!Store.str(r.get("branch_id")).equals(q.get("branch_id")) || !inMonth(in.toLocalDate(), q.get("month"))) {
                    continue;
                }
                boolean out = Store.num(r.get("sign_out_millis")) > 0;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", r.get("id"));
                row.put("sign_today", in.toLocalDate().toString());
                row.put("sign_in_time", text(r.get("sign_in_millis")));
                row.put("sign_place", r.get("sign_place"));
                row.put("sign_in_remark", r.get("sign_in_remark"));
                row.put("task_sign_photo", r.get("sign_in_photo"));
                row.put("sign_out_time", out ? text(r.get("sign_out_millis")) : "");
                if (out) {
                    row.put("sign_out_address", r.get("sign_out_address"));
                    row.put("sign_out_remark", r.get("sign_out_remark"));
                    row.put("sign_out_photo", r.get("sign_out_photo"));
                    row.put("work_hour", r.get("work_hour"));
                }
                list.add(0, row);
            }
            return Backend.page(q, list);
        });

        // The caller's branch's records of the month ("yyyy/M"): every scheduled shift with its sign-in
        // (none: 0 未签到, or 4 旷工 once the day is over; 1 正常签到, 3 迟到) and sign-out (0 未签退, 1 早退,
        // 2 已签退), and every sign-in without a shift. search_user: a user id or "" (all); search_status:
        // -1 all. Newest day first, paged.
        b.route("boss", "attend", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : records(s, q.user.get("branch_id"), q.get("search_date"))) {
                if ((q.get("search_user").isEmpty() || q.get("search_user").equals(Store.str(row.get("user_id"))))
                        && (q.get("search_status").isEmpty() || q.get("search_status").equals("-1")
                        || q.get("search_status").equals(Store.str(row.get("task_status"))))) {
                    list.add(row);
                }
            }
            return Backend.page(q, list);
        });

        // My schedule (排班表) of this month: my shifts with their status, the shift count, their hours and
        // the hours of those signed in.
        b.route("attend", "list", q -> {
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> shifts = new ArrayList<>();
            double hours = 0;
            double signed = 0;
            for (Map<String, Object> row : records(s, q.user.get("branch_id"), today.getYear() + "/" + today.getMonthValue())) {
                if (!Store.str(row.get("user_id")).equals(Store.str(q.user.get("id"))) || row.get("task_beg_str").equals("")) {
                    continue;
                }
                double h = hours(row.get("task_beg_str"), row.get("task_end_str"));
                Map<String, Object> shift = new LinkedHashMap<>();
                shift.put("id", row.get("id"));
                shift.put("task_day", row.get("task_day_str"));
                shift.put("task_shifts", row.get("shifts_id"));
                shift.put("task_beg", row.get("task_beg_str"));
                shift.put("task_end", row.get("task_end_str"));
                shift.put("task_total", h);
                shift.put("task_status", row.get("task_status"));
                shifts.add(0, shift);
                hours += h;
                signed += Store.num(row.get("task_status")) == 1 || Store.num(row.get("task_status")) == 3 ? h : 0;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("shifts_total", shifts.size());
            d.put("hours_total", Store.str(Math.round(hours * 100) / 100.0));
            d.put("sign_total", Store.str(Math.round(signed * 100) / 100.0));
            d.put("shifts", shifts);
            return Backend.ok(d);
        });
    }

    private static Map<String, Object> open(Store s, Object userId) {
        for (Map<String, Object> r : s.where("signs", "user_id", userId)) {
            if (Store.num(r.get("sign_out_millis")) == 0) {
                return r;
            }
        }
        return null;
    }

    private static Object current(Store s, Object userId) {
        Map<String, Object> r = open(s, userId);
        if (r == null) {
            return Backend.fail(1, "今日未签到");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", r.get("id"));
        d.put("sign_in", text(r.get("sign_in_millis")));
        d.put("sign_in_remark", r.get("sign_in_remark"));
        d.put("sign_place", r.get("sign_place"));
        d.put("sign_in_photo", r.get("sign_in_photo"));
        return Backend.ok(d);
    }

    /** The records of a branch and month, newest day first, each day's by begin time. */
    private static List<Map<String, Object>> records(Store s, Object branchId, String month) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> used = new ArrayList<>();
        for (Map<String, Object> t : s.where("tasks", "branch_id", branchId)) {
            LocalDate day = day(Store.str(t.get("start")));
            if (!inMonth(day, month)) {
                continue;
            }
            Map<String, Object> sign = null;
            for (Map<String, Object> r : s.where("signs", "user_id", t.get("user_id"))) {
                if (sign == null && !used.contains(r) && time(r.get("sign_in_millis")).toLocalDate().equals(day)) {
                    sign = r;
                }
            }
            if (sign != null) {
                used.add(sign);
            }
            Map<String, Object> sh = s.byId("task_shifts", t.get("shifts_id"));
            Map<String, Object> u = s.byId("users", t.get("user_id"));
            rows.add(row(t.get("id"), day, u, sh == null ? "" : Store.str(sh.get("name")), t.get("shifts_id"),
                    Store.str(t.get("task_beg")), Store.str(t.get("task_end")), sign));
        }
        for (Map<String, Object> r : s.where("signs", "branch_id", branchId)) {
            LocalDate day = time(r.get("sign_in_millis")).toLocalDate();
            if (!used.contains(r) && inMonth(day, month)) {
                rows.add(row(r.get("id"), day, s.byId("users", r.get("user_id")), "", "", "", "", r));
            }
        }
        rows.sort((x, y) -> {
            int c = Store.str(y.get("task_day_str")).compareTo(Store.str(x.get("task_day_str")));
            return c != 0 ? c : Store.str(x.get("task_beg_str")).compareTo(Store.str(y.get("task_beg_str")));
        });
        return rows;
    }

    private static Map<String, Object> row(Object id, LocalDate day, Map<String, Object> u, String shift, Object shiftId,
                                           String beg, String end, Map<String, Object> sign) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("user_id", u == null ? "" : u.get("id"));
        row.put("user_name", u == null ? "" : u.get("user_name"));
        row.put("role_name", u == null ? "" : u.get("role_name"));
        row.put("task_day_str", day.toString());
        row.put("shifts_id", shiftId);
        row.put("shifts_name_str", shift);
        row.put("task_beg_str", beg);
        row.put("task_end_str", end);
        row.put("task_quit_status", 0L);
        row.put("task_sign_date", "");
        if (sign == null) {
            row.put("task_status", day.isBefore(LocalDate.now()) ? 4L : 0L);
            return row;
        }
        LocalDateTime in = time(sign.get("sign_in_millis"));
        LocalDateTime from = beg.isEmpty() ? null : day.atStartOfDay().plusMinutes(minutes(beg));
        row.put("task_status", from != null && in.isAfter(from) ? 3L : 1L);
        row.put("task_sign_date", "/Date(" + Store.str(sign.get("sign_in_millis")) + ")/");
        row.put("task_sign_remark", sign.get("sign_in_remark"));
        row.put("task_sign_coord", sign.get("sign_coord"));
        row.put("task_sign_photo", sign.get("sign_in_photo"));
        if (Store.num(sign.get("sign_out_millis")) > 0) {
            LocalDateTime to = from == null ? null : from.plusMinutes(Math.round(hours(beg, end) * 60));
            row.put("task_quit_status", to != null && time(sign.get("sign_out_millis")).isBefore(to) ? 1L : 2L);
            row.put("task_quit_date", "/Date(" + Store.str(sign.get("sign_out_millis")) + ")/");
        }
        return row;
    }

    /** Stores a Base64 photo as an upload and gives its id ("" without one). */
    private static Object photo(Store s, String base64) {
        return base64.isEmpty() ? "" : (Object) s.addUpload("photo.jpg", "image/jpeg", Base64.getMimeDecoder().decode(base64)).id;
    }

    private static String text(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Store.num(millis).longValue()));
    }

    private static LocalDateTime time(Object millis) {
        return LocalDateTime.ofInstant(new Date(Store.num(millis).longValue()).toInstant(), ZoneId.systemDefault());
    }

    /** month is "yyyy/M" or "yyyy/MM". */
    private static boolean inMonth(LocalDate day, String month) {
        String[] p = month.trim().split("/");
        return p.length == 2 && day.getYear() == Integer.parseInt(p[0].trim()) && day.getMonthValue() == Integer.parseInt(p[1].trim());
    }

    /** "2026-3-5" and "2026-03-05" are the same day. */
    private static LocalDate day(String text) {
        String[] p = text.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].split(" ")[0]));
    }

    private static int minutes(Object text) {
        String[] p = Store.str(text).split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    /** The hours of a shift to two decimals; one that ends at or before its begin ends the next day. */
    private static double hours(Object beg, Object end) {
        int m = minutes(end) - minutes(beg);
        return Math.round((m <= 0 ? m + 24 * 60 : m) * 100 / 60.0) / 100.0;
    }
}
