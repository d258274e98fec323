// Stand-in for the app's backend (which can't be had): scheduling (排班). One "tasks" table holds the scheduled
// shifts; the day schedule (m=schedule) and the work lists (m=work) show the same rows, and finishing one (with or
// without a photo) marks it done. A task asks for a photo (work_pic) when its shift in "task_shifts" does. Shift swap
// and cover requests (m=task) are the "task_applies" table.
package backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ScheduleRoutes {
    private static final String[] APPLY_STATUS = {"待对方同意", "待审核", "审核通过", "对方已拒绝", "审核不通过"};
    private static final String[] APPLY_TYPE = {"调班", "顶班"};

    static void register(Backend b) {
        final Store s = b.store();

        // One day of the caller's branch: position = role name, work_status 0 all / 1 undone / 2 done,
        // search_time = only tasks that begin at or after it. Paged.
        b.route("schedule", "list", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : tasks(s, q.user.get("branch_id"))) {
                if (!day(Store.str(t.get("start"))).equals(day(q.get("search_date")))
                        || !q.get("position").isEmpty() && !q.get("position").equals(t.get("role_name"))
                        || q.get("work_status").equals("1") && done(t) || q.get("work_status").equals("2") && !done(t)
                        || !q.get("search_time").isEmpty() && minutes(t.get("task_beg")) < minutes(q.get("search_time"))) {
                    continue;
                }
                list.add(work(s, t));
            }
            return Backend.page(q, list);
        });
        b.route("schedule", "detail", q -> {
            Map<String, Object> t = s.byId("tasks", q.get("id"));
            return t == null ? Backend.fail(1, "排班不存在") : Backend.ok(work(s, t));
        });
        b.route("schedule", "finish", q -> finish(s, q));

        // search_sort 0: the tasks of one role (search_role); 1: of one employee (search_user, -1 all).
        // search_status -1 all, 0 undone, 1 done. Paged.
        b.route("work", "list", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : tasks(s, q.get("branch_id"))) {
                if (!q.get("search_role").isEmpty() && !q.get("search_role").equals(t.get("role_name"))
                        || !q.get("search_user").isEmpty() && !q.get("search_user").equals("-1") && !q.get("search_user").equals(Store.str(t.get("user_id")))
                        || q.get("search_status").equals("0") && done(t) || q.get("search_status").equals("1") && !done(t)) {
                    continue;
                }
                list.add(work(s, t));
            }
            return Backend.page(q, list);
        });
        b.route("work", "workdone", q -> finish(s, q));

        // 排班: the day's tasks of a branch, the roles, and a role's staff with the shifts (the same in every branch).
        b.route("attend", "datetask", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : tasks(s, q.get("branchid"))) {
                if (day(Store.str(t.get("start"))).equals(day(q.get("date")))) {
                    list.add(t);
                }
            }
            return Backend.ok(list);
        });
        b.route("attend", "role", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : s.table("roles")) {
                if (Store.num(r.get("id")) != 0) {
                    list.add(r);
                }
            }
            return Backend.ok(list);
        });
        b.route("attend", "taskuser", q -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "branch_id", q.get("branch_id"))) {
                if (Store.str(u.get("role_id")).equals(q.get("role_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", u.get("id"));
                    row.put("user_name", u.get("user_name"));
                    users.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shiftslist", s.table("task_shifts"));
            data.put("userlist", users);
            return Backend.ok(data);
        });

        // Without id a new task, else the task is changed.
        b.route("attend", "taskupdate", q -> {
            Map<String, Object> t = q.get("id").isEmpty() ? null : s.byId("tasks", q.get("id"));
            if (t == null && !q.get("id").isEmpty()) {
                return Backend.fail(1, "排班不存在");
            }
            Map<String, Object> u = s.byId("users", q.get("user_id"));
            if (u == null) {
                return Backend.fail(1, "请选择员工");
            }
            if (t == null) {
                t = newTask(s, u, q.get("title"), q.get("start"), q.get("shifts_id"), q.get("task_beg"), q.get("task_end"), q.get("task_remark"));
            } else {
                t.put("title", q.get("title"));
                t.put("start", q.get("start"));
                t.put("shifts_id", Long.valueOf(q.get("shifts_id")));
                t.put("task_beg", q.get("task_beg"));
                t.put("task_end", q.get("task_end"));
                t.put("task_remark", q.get("task_remark"));
                owner(t, u);
            }
            return Backend.ok("保存成功", null);
        });
        b.route("attend", "taskdetail", q -> {
            Map<String, Object> t = s.byId("tasks", q.get("id"));
            return t == null ? Backend.fail(1, "排班不存在") : Backend.ok(t);
        });
        b.route("attend", "taskdelete", q -> {
            Map<String, Object> t = s.byId("tasks", q.get("id"));
            if (t == null) {
                return Backend.fail(1, "排班不存在");
            }
            s.table("tasks").remove(t);
            // Its photo must not show for a later task given the same id.
            for (Store.Upload u : s.uploads.values()) {
                if (u.sort.equals("7") && u.ref.equals(Store.str(t.get("id")))) {
                    u.ref = "";
                }
            }
            return Backend.ok("删除成功", null);
        });

        // From start on, batch_days days of the shifts sent (in their order): the employee works the
        // shift batch_shifts first, then every (batch_range + 1)-th shift.
        b.route("attend", "taskbatchadd", q -> {
            Map<String, Object> u = s.byId("users", q.get("user_id"));
            if (u == null) {
                return Backend.fail(1, "请选择员工");
            }
            List<Map<String, String>> shifts = Backend.GSON.fromJson(q.get("shifts"), new TypeToken<List<Map<String, String>>>() { }.getType());
            int days = q.getInt("batch_days", 0);
            int step = q.getInt("batch_range", 0) + 1;
            if (shifts == null || shifts.isEmpty() || days <= 0) {
                return Backend.fail(1, "请设置班次和天数");
            }
            int k = 0;
            while (k < shifts.size() && !shifts.get(k).get("shifts_id").equals(q.get("batch_shifts"))) {
                k++;
            }
            LocalDate start = day(q.get("start"));
            for (k = k % shifts.size(); k < days * shifts.size(); k += step) {
                Map<String, String> sh = shifts.get(k % shifts.size());
                newTask(s, u, q.get("title"), start.plusDays(k / shifts.size()).toString(), sh.get("shifts_id"),
                        sh.get("task_beg"), sh.get("task_end"), q.get("task_remark"));
            }
            return Backend.ok("排班成功", null);
        });

        // 调班: my coming shifts, the requests I made, and the requests I am to answer (or, as a
        // manager, to audit).
        b.route("task", "list", q -> {
            Map<String, Object> me = q.user;
            List<Map<String, Object>> duty = new ArrayList<>();
            for (Map<String, Object> t : coming(s, me)) {
                if (Store.str(t.get("user_id")).equals(Store.str(me.get("id")))) {
                    duty.add(shift(s, t));
                }
            }
            boolean manager = Store.str(me.get("login_type")).equals("1") || Store.str(me.get("login_type")).equals("2");
            List<Map<String, Object>> change = new ArrayList<>();
            List<Map<String, Object>> apply = new ArrayList<>();
            for (Map<String, Object> a : s.where("task_applies", "branch_id", me.get("branch_id"))) {
                if (Store.str(a.get("apply_user_id")).equals(Store.str(me.get("id")))) {
                    change.add(apply(s, a));
                }
                if (manager || Store.str(a.get("transfer_user_id")).equals(Store.str(me.get("id")))) {
                    apply.add(apply(s, a));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lst_duty", duty);
            data.put("lst_change", change);
            data.put("lst_apply", apply);
            return Backend.ok(data);
        });
        // The coming shifts of the others in my branch, to swap with or to be covered by.
        Backend.Handler others = q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : coming(s, q.user)) {
                if (!Store.str(t.get("user_id")).equals(Store.str(q.user.get("id")))) {
                    list.add(shift(s, t));
                }
            }
            return Backend.ok(list);
        };
        b.route("task", "huanban", others);
        b.route("task", "dingban", others);
        b.route("task", "reqchange", q -> request(s, q, 0));
        b.route("task", "substituting", q -> request(s, q, 1));
        b.route("task", "detail", q -> {
            Map<String, Object> a = s.byId("task_applies", q.get("id"));
            return a == null ? Backend.fail(1, "申请不存在") : Backend.ok(apply(s, a));
        });
        b.route("task", "apply", q -> answer(s, q, 0, 1, "已同意"));
        b.route("task", "refuse", q -> answer(s, q, 0, 3, "已拒绝"));
        b.route("task", "refuseapply", q -> answer(s, q, 1, 4, "审核不通过"));
        // Audit passed: a swap (调班) exchanges the two shifts' staff; a cover (顶班) gives my shift to
        // the other's employee.
        b.route("task", "verify", q -> {
            Map<String, Object> a = s.byId("task_applies", q.get("id"));
            Object answer = answer(s, q, 1, 2, "审核通过");
            Map<String, Object> t = a == null ? null : s.byId("tasks", a.get("task_id"));
            Map<String, Object> to = a == null ? null : s.byId("tasks", a.get("totask_id"));
            if (Store.num(((Map<?, ?>) answer).get("status")) == 0 && t != null && to != null) {
                Map<String, Object> mine = s.byId("users", t.get("user_id"));
                owner(t, s.byId("users", to.get("user_id")));
                if (Store.num(a.get("apply_type")) == 0) {
                    owner(to, mine);
                }
            }
            return answer;
        });
        b.route("task", "delete", q -> {
            Map<String, Object> a = s.byId("task_applies", q.get("id"));
            if (a == null) {
                return Backend.fail(1, "申请不存在");
            }
            s.table("task_applies").remove(a);
            return Backend.ok("删除成功", null);
        });
    }

    private static Map<String, Object> newTask(Store s, Map<String, Object> u, String title, String start, String shiftsId,
                                               String beg, String end, String remark) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("title", title);
        t.put("start", start);
        t.put("shifts_id", Long.valueOf(shiftsId));
        t.put("task_beg", beg);
        t.put("task_end", end);
        t.put("task_remark", remark);
        Map<String, Object> shift = s.byId("task_shifts", shiftsId);
        t.put("work_pic", shift == null ? 0L : shift.get("work_pic"));
        t.put("work_status", 0L);
        t.put("done_user", "");
        t.put("done_time", "");
        owner(t, u);
        return s.insert("tasks", t);
    }

    private static void owner(Map<String, Object> t, Map<String, Object> u) {
        t.put("branch_id", u.get("branch_id"));
        t.put("user_id", u.get("id"));
        t.put("user_name", u.get("user_name"));
        t.put("role_name", u.get("role_name"));
    }

    /** A branch's tasks by day, then by start time. */
    private static List<Map<String, Object>> tasks(Store s, Object branchId) {
        List<Map<String, Object>> list = new ArrayList<>(s.where("tasks", "branch_id", branchId));
        list.sort((x, y) -> {
            int c = day(Store.str(x.get("start"))).compareTo(day(Store.str(y.get("start"))));
            return c != 0 ? c : Integer.compare(minutes(x.get("task_beg")), minutes(y.get("task_beg")));
        });
        return list;
    }

    /** The undone tasks of the user's branch from today on. */
    private static List<Map<String, Object>> coming(Store s, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks(s, user.get("branch_id"))) {
            if (!done(t) && !day(Store.str(t.get("start"))).isBefore(LocalDate.now())) {
                list.add(t);
            }
        }
        return list;
    }

    private static boolean done(Map<String, Object> t) {
        return Store.num(t.get("work_status")) == 1;
    }

    /** A task as the schedule and work screens read it. */
    private static Map<String, Object> work(Store s, Map<String, Object> t) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", t.get("id"));
        w.put("work_title", t.get("title") + " " + shiftName(s, t));
        w.put("work_date_str", t.get("start") + " " + t.get("task_beg") + "-" + t.get("task_end"));
        w.put("work_date_btn", w.get("work_date_str"));
        w.put("work_role", t.get("role_name"));
        w.put("work_remark", t.get("task_remark"));
        w.put("work_pic", t.get("work_pic"));
        w.put("work_status", t.get("work_status"));
        w.put("work_status_str", done(t) ? "已完成" : "未完成");
        w.put("work_status_btn", done(t) ? t.get("done_user") + " " + t.get("done_time") : "完成");
        w.put("user_name", done(t) ? t.get("done_user") : t.get("user_name"));
        w.put("user_date_str", t.get("done_time"));
        return w;
    }

    /** Marks the task done by the caller; a photo (Base64 text) is kept as its picture (up_sort 7). */
    private static Object finish(Store s, Backend.Req q) {
        Map<String, Object> t = s.byId("tasks", q.get("id"));
        if (t == null) {
            return Backend.fail(1, "工作不存在");
        }
        if (done(t)) {
            return Backend.fail(1, "该工作已完成");
        }
        if (!q.get("photo").isEmpty()) {
            Store.Upload u = s.addUpload("photo.jpg", "image/jpeg", Base64.getMimeDecoder().decode(q.get("photo")));
            u.ref = Store.str(t.get("id"));
            u.sort = "7";
        }
        t.put("work_status", 1L);
        t.put("done_user", q.user.get("user_name"));
        t.put("done_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return Backend.ok("工作已完成", null);
    }

    /** A task as the swap screens read it. */
    private static Map<String, Object> shift(Store s, Map<String, Object> t) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", t.get("id"));
        r.put("task_day_str", t.get("start"));
        r.put("shifts_name_str", shiftName(s, t));
        r.put("task_beg_str", t.get("task_beg"));
        r.put("task_end_str", t.get("task_end"));
        r.put("user_name", t.get("user_name"));
        return r;
    }

    private static String describe(Store s, Object taskId) {
        Map<String, Object> t = s.byId("tasks", taskId);
        return t == null ? "已删除" : t.get("start") + " " + shiftName(s, t) + " " + t.get("task_beg") + "-" + t.get("task_end");
    }

    private static Object request(Store s, Backend.Req q, int type) {
        Map<String, Object> to = s.byId("tasks", q.get("totask_id"));
        if (s.byId("tasks", q.get("task_id")) == null || to == null) {
            return Backend.fail(1, "班次不存在");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("branch_id", q.user.get("branch_id"));
        a.put("task_id", Long.valueOf(q.get("task_id")));
        a.put("totask_id", to.get("id"));
        a.put("apply_user_id", q.user.get("id"));
        a.put("transfer_user_id", to.get("user_id"));
        a.put("apply_type", (long) type);
        a.put("apply_remark", q.get("remark"));
        a.put("apply_status", 0L);
        a.put("audit_remark", "");
        a.put("apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        s.insert("task_applies", a);
        return Backend.ok("申请已提交", null);
    }

    /** An application as the swap screens read it. */
    private static Map<String, Object> apply(Store s, Map<String, Object> a) {
        Map<String, Object> apply = s.byId("users", a.get("apply_user_id"));
        Map<String, Object> transfer = s.byId("users", a.get("transfer_user_id"));
        int type = (int) Store.num(a.get("apply_type")).doubleValue();
        int status = (int) Store.num(a.get("apply_status")).doubleValue();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", a.get("id"));
        r.put("apply_time", a.get("apply_time"));
        r.put("apply_userName", apply == null ? "" : apply.get("user_name"));
        r.put("transfer_userName", transfer == null ? "" : transfer.get("user_name"));
        r.put("task", describe(s, a.get("task_id")));
        r.put("totask", describe(s, a.get("totask_id")));
        r.put("Apply_type", a.get("apply_type"));
        r.put("apply_type_str", APPLY_TYPE[type]);
        r.put("apply_remark", a.get("apply_remark"));
        r.put("apply_status", a.get("apply_status"));
        r.put("apply_status_str", APPLY_STATUS[status]);
        r.put("Apply_status_str", APPLY_STATUS[status]);
        r.put("Audit_remark", a.get("audit_remark"));
        return r;
    }

    /** Moves an application from one status to the next; any other status is refused. */
    private static Object answer(Store s, Backend.Req q, int from, int to, String msg) {
        Map<String, Object> a = s.byId("task_applies", q.get("id"));
        if (a == null) {
            return Backend.fail(1, "申请不存在");
        }
        if (Store.num(a.get("apply_status")) != from) {
            return Backend.fail(1, "该申请已处理");
        }
        a.put("apply_status", (long) to);
        if (from == 1) {
            a.put("audit_remark", q.get("remark"));
        }
        return Backend.ok(msg, null);
    }

    private static String shiftName(Store s, Map<String, Object> t) {
        Map<String, Object> sh = s.byId("task_shifts", t.get("shifts_id"));
        return sh == null ? "" : Store.str(sh.get("name"));
    }

    /** "2026-3-5" and "2026-03-05" are the same day. */
    private static LocalDate day(String text) {
        String[] p = text.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].split(" ")[0]));
    }

    /** "8:5" and "08:05" are the same time. */
    private static int minutes(Object text) {
        String[] p = Store.str(text).split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }
}
