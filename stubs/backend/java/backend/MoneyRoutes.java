// Stand-in for the app's backend (which can't be had): expenses and income (one "costs" table, cost_sort true for
// income) with their photos, and rewards and penalties (the "prizes" table).
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MoneyRoutes {
    private static final String[] STATUS = {"待审核", "已审核", "已驳回"};

    static void register(Backend b) {
        final Store s = b.store();

        // The staff of a branch.
        b.route("income", "userlist", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "branch_id", q.get("branch_id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.get("id"));
                row.put("user_name", u.get("user_name"));
                list.add(row);
            }
            return Backend.page(q, list);
        });

        b.route("cost", "typelist", q -> Backend.ok(s.table("cost_types")));
        b.route("income", "typelist", q -> Backend.ok(s.table("income_types")));
        b.route("cost", "list", q -> Backend.page(q, costs(s, false, q.user.get("branch_id"))));
        b.route("income", "list", q -> Backend.page(q, costs(s, true, q.user.get("branch_id"))));
        b.route("cost", "saveNew", q -> saveCost(s, q, false, "2"));
        b.route("cost", "save", q -> saveCost(s, q, false, "2"));
        b.route("income", "save", q -> saveCost(s, q, true, "3"));

        b.route("cost", "detail", q -> {
            Map<String, Object> row = s.byId("costs", q.get("id"));
            return row == null ? Backend.fail(1, "记录不存在") : Backend.ok(view(s, row));
        });

        b.route("cost", "delete", q -> {
            Map<String, Object> row = s.byId("costs", q.get("id"));
            if (row == null) {
                return Backend.fail(1, "记录不存在");
            }
            s.table("costs").remove(row);
            s.uploads.values().removeAll(pictures(s, row.get("id")));
            return Backend.ok("删除成功", null);
        });

        // The photos of an expense or income record.
        b.route("cost", "bxticket", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Upload u : pictures(s, q.get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.id);
                row.put("up_sort", u.sort);
                row.put("parent_id", u.ref);
                list.add(row);
            }
            return Backend.ok(list);
        });

        // One Base64 picture ("photo") for record "id", filed as the record's photo whatever "pictype" says.
        b.route("cost", "uploadpic", q -> {
            Map<String, Object> row = s.byId("costs", q.get("id"));
            if (row == null) {
                return Backend.fail(1, "记录不存在");
            }
            Store.Upload u = addPicture(s, q.get("photo"), Store.str(row.get("id")), Boolean.TRUE.equals(row.get("cost_sort")) ? "3" : "2");
            return u == null ? Backend.fail(1, "图片格式不正确") : Backend.ok("上传成功", String.valueOf(u.id));
        });

        b.route("prize", "list", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : s.where("prizes", "Branch_id", q.user.get("branch_id"))) {
                Map<String, Object> v = new LinkedHashMap<>(row);
                Map<String, Object> branch = s.branch(row.get("Branch_id"));
                Map<String, Object> user = s.byId("users", row.get("User_id"));
                int sort = Store.num(row.get("Prize_sort")).intValue();
                v.put("Branch_name", branch == null ? "" : branch.get("branch_name"));
                v.put("User_name", user == null ? "" : user.get("user_name"));
                v.put("Prize_sort_str", sort == 1 ? "乐捐" : sort == 2 ? "盘库" : sort == 3 ? "巡检" : "其他");
                v.put("Prize_type_str", Store.num(row.get("Prize_type")).intValue() == 1 ? "奖励" : "罚款");
                v.put("Prize_status_str", STATUS[Store.num(row.get("Prize_status")).intValue()]);
                list.add(v);
            }
            Collections.reverse(list);
            return Backend.page(q, list);
        });

        b.route("prize", "save", q -> {
            Object money = money(q.get("prize_money"));
            if (money == null) {
                return Backend.fail(1, "金额格式不正确");
            }
            Map<String, Object> row = s.byId("prizes", q.get("id"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("Prize_status", 0L);
                row.put("Prize_time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                row.put("Prize_add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                row.put("Prize_add_user_id", q.user.get("id"));
                row.put("Prize_add_user_name", q.user.get("user_name"));
                s.insert("prizes", row);
            }
            row.put("Branch_id", Store.num(q.get("sel_branch")).longValue());
            row.put("User_id", Store.num(q.get("sel_user")).longValue());
            row.put("Prize_sort", Store.num(q.get("sel_sort")).longValue());
            row.put("Prize_type", Store.num(q.get("sel_type")).longValue());
            row.put("Prize_money", money);
            row.put("Prize_content", q.get("prize_content"));
            return Backend.ok("保存成功", null);
        });
    }

    /** Expense (income false) or income records of the branch, newest first, as the lists show them. */
    private static List<Map<String, Object>> costs(Store s, boolean income, Object branchId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : s.where("costs", "branch_id", branchId)) {
            if (Boolean.TRUE.equals(row.get("cost_sort")) == income) {
                list.add(view(s, row));
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static Map<String, Object> view(Store s, Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        Map<String, Object> branch = s.branch(row.get("branch_id"));
        Map<String, Object> user = s.byId("users", row.get("user_id"));
        v.put("branch_name", branch == null ? "" : branch.get("branch_name"));
        v.put("user_name", user == null ? "" : user.get("user_name"));
        v.put("cost_status_str", STATUS[Store.num(row.get("cost_status")).intValue()]);
        v.put("cost_pic_str", pictures(s, row.get("id")).size() + "张");
        return v;
    }

    /** Adds (id "0") or changes a record; "pics" (multipart) holds comma-separated Base64 pictures. */
    private static Object saveCost(Store s, Backend.Req q, boolean income, String picSort) {
        Object money = money(q.get("cost_money"));
        if (money == null) {
            return Backend.fail(1, "金额格式不正确");
        }
        Map<String, Object> row = s.byId("costs", q.get("id"));
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("cost_sort", income);
            row.put("cost_status", 0L);
            row.put("oper_id", q.user.get("id"));
            s.insert("costs", row);
        }
        row.put("branch_id", Store.num(q.get("branch_id")).longValue());
        row.put("user_id", Store.num(q.get("user_id")).longValue());
        row.put("cost_type", q.get("cost_type"));
        row.put("cost_type_str", q.get("cost_type_str"));
        row.put("cost_title", q.get("cost_title"));
        row.put("cost_money", money);
        row.put("cost_day_str", q.get("cost_day_str"));
        row.put("cost_remark", q.get("cost_remark"));
        String ref = Store.str(row.get("id"));
        for (String pic : q.get("pics").split(",")) {
            if (!pic.trim().isEmpty()) {
                addPicture(s, pic, ref, picSort);
            }
        }
        return Backend.ok("保存成功", ref);
    }

    /** The amount as a whole (Long) or decimal (Double) number, or null when it is not one. */
    private static Object money(String text) {
        try {
            BigDecimal d = new BigDecimal(text.trim());
            return d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Store.Upload addPicture(Store s, String base64, String ref, String sort) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        boolean png = bytes.length > 4 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        Store.Upload u = s.addUpload("photo" + (png ? ".png" : ".jpg"), png ? "image/png" : "image/jpeg", bytes);
        u.ref = ref;
        u.sort = sort;
        return u;
    }

    /** The photos of expense or income record id: uploads (common&a=upload, saves) with up_sort 2 or 3 and ref = id. */
    private static List<Store.Upload> pictures(Store s, Object id) {
        List<Store.Upload> list = new ArrayList<>();
        for (Store.Upload u : s.uploads.values()) {
            if ((u.sort.equals("2") || u.sort.equals("3")) && u.ref.equals(Store.str(id))) {
                list.add(u);
            }
        }
        return list;
    }
}
