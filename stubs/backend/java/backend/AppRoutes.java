// Stand-in for the app's backend (which can't be had): the signed-in user's own password change.
package backend;

final class AppRoutes {
    static void register(Backend b) {
        // The app sends the passwords in plain text, as they are stored.
        b.route("user", "changepwd", q -> {
            if (!Store.str(q.user.get("password")).equals(q.get("pwd_old"))) {
                return Backend.fail(1, "旧密码错误");
            }
            q.user.put("password", q.get("pwd_new"));
            return Backend.ok("修改成功", null);
        });
    }
}
