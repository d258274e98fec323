// Stand-in for the app's backend (which can't be had): staff (the users table), roles and branches.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StaffRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] FORM = {"user_tel", "user_name", "user_province", "user_city", "user_district",
            "user_addr", "user_phone", "user_email", "user_qq"};

    static void register(Backend b) {
        final Store s = b.store();

        // A branch's staff (dismissed members left out), paged.
        b.route("user", "list", q -> Backend.page(q, staff(s, q.get("branchid"))));

        // On duty: the branch's staff who are signed in now; the shift by the time of day.
        b.route("user", "onduty", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : staff(s, q.get("branch_id"))) {
                Map<String, Object> stored = s.byId("users", u.get("id"));
                if (s.tokens.containsValue(stored)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", u.get("user_name"));
                    row.put("tel", u.get("user_tel"));
                    row.put("role_name", u.get("role_name"));
                    row.put("shifts_name", Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? "早班" : "晚班");
                    list.add(row);
                }
            }
            return Backend.ok(list);
        });

        // Without id (or id 0) a new member of the caller's current branch, who can log in with 123456.
        b.route("user", "save", q -> {
            Map<String, Object> u = q.get("id").isEmpty() || q.get("id").equals("0") ? null : s.byId("users", q.get("id"));
            Map<String, Object> same = s.user(q.get("user_phone"));
            if (same != null && same != u) {
                return Backend.fail(1, "登录账号已存在");
            }
            if (u == null) {
                u = new LinkedHashMap<>();
                u.put("password", "123456");
                u.put("branch_id", q.user.get("branch_id"));
                u.put("user_img", "");
                u.put("user_lv", 0);
                s.insert("users", u);
            }
            for (String f : FORM) {
                u.put(f, q.get(f));
            }
            role(s, u, q.get("role_id"));
            return Backend.ok("保存成功", null);
        });

        // Dismissal: a locked member no longer shows in the lists.
        b.route("user", "lock", q -> {
            Map<String, Object> u = s.byId("users", q.get("id"));
            if (u == null) {
                return Backend.fail(1, "员工不存在");
            }
            u.put("user_lock", q.getInt("user_lock", 1));
            return Backend.ok("员工已离职", null);
        });

        // A new random password; the message shows it.
        b.route("user", "password", q -> {
            Map<String, Object> u = s.byId("users", q.get("id"));
            if (u == null) {
                return Backend.fail(1, "员工不存在");
            }
            String pass = String.format("%06d", RANDOM.nextInt(1000000));
            u.put("password", pass);
            return Backend.ok("新密码：<font color='#FF0000'>" + pass + "</font>", null);
        });

        // Transfer to another branch and role.
        b.route("user", "job", q -> {
            Map<String, Object> u = s.byId("users", q.get("id"));
            if (u == null || s.branch(q.get("branch_id")) == null) {
                return Backend.fail(1, "员工或门店不存在");
            }
            u.put("branch_id", Long.valueOf(q.get("branch_id")));
            role(s, u, q.get("role_id"));
            return Backend.ok("调职成功", "");
        });

        // The roles a member can be given (of a branch for rolelist; every branch has the same ones).
        b.route("user", "rolelist", q -> Backend.ok(roles(s)));
        b.route("common", "branchrole", q -> Backend.ok(roles(s)));

        // id 0: every branch; another id: make it the caller's current branch.
        b.route("user", "branch", q -> {
            if (q.get("id").equals("0")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> br : s.table("branches")) {
                    list.add(branchRow(br));
                }
                return Backend.ok(list);
            }
            Map<String, Object> br = s.branch(q.get("id"));
            if (br == null) {
                return Backend.fail(1, "门店不存在");
            }
            q.user.put("branch_id", br.get("id"));
            return Backend.ok("切换成功", branchRow(br));
        });
    }

    private static List<Map<String, Object>> staff(Store s, String branchId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : s.where("users", "branch_id", branchId)) {
            if (Store.num(u.get("user_lock")) == 1) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String f : FORM) {
                row.put(f, "");
            }
            row.put("user_img", "");
            row.put("user_lv", 0);
            row.putAll(u);
            row.remove("password");
            Map<String, Object> br = s.branch(u.get("branch_id"));
            row.put("branch_name", br == null ? "" : br.get("branch_name"));
            list.add(row);
        }
        return list;
    }

    private static List<Map<String, Object>> roles(Store s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : s.table("roles")) {
            if (Store.num(r.get("id")) != 0) {
                list.add(r);
            }
        }
        return list;
    }

    /** The role, and the login route and permissions that go with it, as the seeded member of that role has them. */
    private static void role(Store s, Map<String, Object> u, String roleId) {
        Map<String, Object> r = s.byId("roles", roleId);
        if (r == null || Store.str(r.get("id")).equals(Store.str(u.get("role_id")))) {
            return;
        }
        Map<String, Object> like = s.find("users", "role_id", r.get("id"));
        u.put("role_id", r.get("id"));
        u.put("role_name", r.get("role_name"));
        u.put("user_status", like == null ? 2L : like.get("user_status"));
        u.put("login_type", like == null ? 6L : like.get("login_type"));
        u.put("user_permiss", like == null ? "" : like.get("user_permiss"));
    }

    private static Map<String, Object> branchRow(Map<String, Object> br) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("branch_id", br.get("id"));
        row.put("branch_name", br.get("branch_name"));
        row.put("parent_name", br.get("parent_name"));
        return row;
    }
}
