// Stand-in for the app's backend (which can't be had): login and the password reset by SMS code.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        final Store s = b.store();

        // username = the account (user_phone); password = upper-case MD5 hex of the plain password.
        b.routeOpen("user", "login", q -> {
            Map<String, Object> u = s.user(q.get("username"));
            if (u == null || !Store.md5Upper(Store.str(u.get("password"))).equalsIgnoreCase(q.get("password"))) {
                return Backend.fail(1, "用户名或密码错误");
            }
            if (Store.num(u.get("user_lock")) == 1) {
                return Backend.fail(1, "该账号已离职，不能登录");
            }
            Map<String, Object> d = new LinkedHashMap<>(u);
            d.remove("password");
            Map<String, Object> branch = s.branch(u.get("branch_id"));
            d.put("branch_name", branch == null ? "" : branch.get("branch_name"));
            d.put("parent_name", branch == null ? "" : branch.get("parent_name"));
            d.put("token", s.newToken(u));
            return Backend.ok("登录成功", d);
        });

        // The accounts registered to a phone number.
        b.routeOpen("user", "info", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "user_tel", q.get("user_tel"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.get("id"));
                row.put("user_phone", u.get("user_phone"));
                row.put("user_name", u.get("user_name"));
                list.add(row);
            }
            return Backend.ok(list);
        });

        // No SMS can be sent here: the code is kept in Store.smsCodes and printed.
        b.routeOpen("user", "msg", q -> {
            String tel = q.get("user_tel");
            if (s.where("users", "user_tel", tel).isEmpty()) {
                return Backend.fail(1, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(tel, code);
            System.out.println("SMS code for " + tel + ": " + code);
            return Backend.ok("验证码已发送", null);
        });

        // The app sends the new password in plain text; it is stored as such.
        b.routeOpen("user", "forget", q -> {
            Map<String, Object> u = s.byId("users", q.get("user_id"));
            if (u == null || !Store.str(u.get("user_tel")).equals(q.get("user_tel"))) {
                return Backend.fail(1, "账号不存在");
            }
            if (q.get("code").isEmpty() || !q.get("code").equals(s.smsCodes.get(q.get("user_tel")))) {
                return Backend.fail(1, "验证码错误");
            }
            if (q.get("password").isEmpty()) {
                return Backend.fail(1, "请输入密码");
            }
            s.smsCodes.remove(q.get("user_tel"));
            u.put("password", q.get("password"));
            return Backend.ok("密码重置成功", null);
        });
    }
}
