/*
 * Answers yes/no permission questions for the current user by reading one stored string, kept
 * under the key "user_permiss", through the application's settings helper and testing it. Every
 * method follows the same two-step rule. A stored value exactly equal to "0" grants everything;
 * otherwise the method returns true only when its own fixed four-digit code appears somewhere in
 * the stored string. No state is kept here: each call reads the setting afresh through
 * BaseApplication.getInstance().getSpUtil(), so a newly stored value affects the very next check.
 */
package com.evletix.utils.permiss;

import com.evletix.base.BaseApplication;

/**
 * Stateless holder of static checks with no fields; callers use the class name directly, and no
 * check depends on another or on call order.
 */
public class PermissUtils {

    /**
     * Returns true for the all-access value "0" or when "1100" occurs in the stored string. For
     * example, a stored "1100,1250" gives true, while "1250" alone gives false.
     */
    public static boolean getReportformPermissDetail() {
        // The exact-match test must come first because "0" contains none of the four-digit codes,
        // so without it the all-access value would fail every substring test below. If getString
        // returns null, this equals call throws a NullPointerException instead of returning false.
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1100")) {
            return true;
        }
        // Reached for an empty stored string, or for any value other than "0" that lacks the code;
        // for example, "" ends here with false.
        return false;
    }


    /**
     * Same rule with code "1250", the first of the consecutive codes 1250 to 1253 used by the
     * schedule checks for detail, create, modify and delete.
     */
    public static boolean getSchedulePermissDetail() {
        // A value such as "00" or " 0" is not an exact match, so it falls through to the substring
        // test and is granted only if it happens to contain the code.
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1250")) {
            return true;
        }
        return false;
    }

    /**
     * Grants on "0" or on "1251". Holding "1250" alone does not grant this, because each check
     * tests only its own code and no code implies another.
     */
    public static boolean getSchedulePermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1251")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1252". A stored "1251,1252" passes both this check and the create check, since each
     * one scans the whole string independently.
     */
    public static boolean getSchedulePermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1252")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1253", the last code in the schedule group. Like every check here, it reads the
     * setting twice per call when the value is not "0".
     */
    public static boolean getSchedulePermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1253")) {
            return true;
        }
        return false;
    }

    /**
     * Attendance checks use 1110 to 1114; this detail check tests "1110". For example, a stored
     * "1111" alone gives false here but true for the create check below.
     */
    public static boolean getAttendancePermissDetail() {
        // The all-access branch is identical in every method, so changing what counts as
        // all-access means editing each method's first test.
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1110")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1111" after the all-access check; an empty stored string yields false.
     */
    public static boolean getAttendancePermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1111")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1112"; the result depends only on the presence of this substring, not on how many
     * times it appears.
     */
    public static boolean getAttendancePermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1112")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1113"; a duplicate code in the stored string, as in "1113,1113", still gives true.
     */
    public static boolean getAttendancePermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1113")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1114". This fifth code in the group backs the auditing action, which only some groups
     * have.
     */
    public static boolean getAttendancePermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1114")) {
            return true;
        }
        return false;
    }

    /**
     * Move-shift checks use 1270 to 1274; this detail check tests "1270".
     */
    public static boolean getMoveShiftPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1270")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1271" after the all-access check.
     */
    public static boolean getMoveShiftPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1271")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1272". For example, stored "1270,1272" passes this check and the detail check but
     * fails create, delete and auditing.
     */
    public static boolean getMoveShiftPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1272")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1273" after the all-access check.
     */
    public static boolean getMoveShiftPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1273")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1274", the auditing code and the last one in the move-shift group.
     */
    public static boolean getMoveShiftPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1274")) {
            return true;
        }
        return false;
    }

    /**
     * Sanction checks use 1120 to 1124; this detail check tests "1120".
     */
    public static boolean getSanctionPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1120")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1121"; returns false for any stored value that is neither "0" nor contains it.
     */
    public static boolean getSanctionPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1121")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1122" after the all-access check.
     */
    public static boolean getSanctionPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1122")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1123" after the all-access check.
     */
    public static boolean getSanctionPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1123")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1124", the sanction auditing code.
     */
    public static boolean getSanctionPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1124")) {
            return true;
        }
        return false;
    }

    /**
     * The Jb checks use six codes, 1130 to 1135, one more than most groups; this detail check
     * tests "1130".
     */
    public static boolean getJbPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1130")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1131" after the all-access check.
     */
    public static boolean getJbPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1131")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1132" after the all-access check.
     */
    public static boolean getJbPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1132")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1133" after the all-access check.
     */
    public static boolean getJbPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1133")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1134" after the all-access check.
     */
    public static boolean getJbPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1134")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1135", the sixth Jb code. A stored "1134" alone does not grant it, since auditing and
     * receivables are separate codes.
     */
    public static boolean getJbPermissReceivables() {
        // Exact equality with "0" is required here as everywhere else; a stored "0,1135" fails
        // this test and is granted only through the substring test below.
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1135")) {
            return true;
        }
        return false;
    }

    /**
     * The Bx checks mirror the Jb layout with codes 1140 to 1145; this detail check tests "1140".
     */
    public static boolean getBxPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1140")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1141" after the all-access check.
     */
    public static boolean getBxPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1141")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1142" after the all-access check.
     */
    public static boolean getBxPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1142")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1143" after the all-access check.
     */
    public static boolean getBxPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1143")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1144" after the all-access check.
     */
    public static boolean getBxPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1144")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1145", the Bx receivables code.
     */
    public static boolean getBxPermissReceivables() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1145")) {
            return true;
        }
        return false;
    }

    /**
     * The Sr checks use the six codes 1240 to 1245; this detail check tests "1240".
     */
    public static boolean getSrPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1240")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1241" after the all-access check.
     */
    public static boolean getSrPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1241")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1242" after the all-access check.
     */
    public static boolean getSrPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1242")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1243" after the all-access check.
     */
    public static boolean getSrPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1243")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1244" after the all-access check.
     */
    public static boolean getSrPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1244")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1245"; for example, a stored "1240,1245" gives true here and in the Sr detail check.
     */
    public static boolean getSrPermissReceivables() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1245")) {
            return true;
        }
        return false;
    }

    /**
     * The Sh checks use 1150 to 1154, with no receivables code; this detail check tests "1150".
     */
    public static boolean getShPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1150")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1151" after the all-access check.
     */
    public static boolean getShPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1151")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1152" after the all-access check.
     */
    public static boolean getShPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1152")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1153" after the all-access check.
     */
    public static boolean getShPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1153")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1154", the Sh auditing code.
     */
    public static boolean getShPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1154")) {
            return true;
        }
        return false;
    }

    /**
     * Gz detail tests "1230", while the remaining Gz checks below test 1232 to 1235; no method in
     * this class tests "1231".
     */
    public static boolean getGzPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1230")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1232". A stored "1231" alone gives false here and in every other check.
     */
    public static boolean getGzPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1232")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1233" after the all-access check.
     */
    public static boolean getGzPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1233")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1234" after the all-access check.
     */
    public static boolean getGzPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1234")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1235", the Gz auditing code.
     */
    public static boolean getGzPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1235")) {
            return true;
        }
        return false;
    }

    /**
     * The DD checks use 1160 to 1164; this detail check tests "1160".
     */
    public static boolean getDDPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1160")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1161" after the all-access check.
     */
    public static boolean getDDPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1161")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1162" after the all-access check.
     */
    public static boolean getDDPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1162")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1163" after the all-access check.
     */
    public static boolean getDDPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1163")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1164", the DD auditing code.
     */
    public static boolean getDDPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1164")) {
            return true;
        }
        return false;
    }

    /**
     * The Sp group has only two checks, detail "1170" and create "1171".
     */
    public static boolean getSpPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1170")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1171" after the all-access check.
     */
    public static boolean getSpPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1171")) {
            return true;
        }
        return false;
    }

    /**
     * A lone check testing "1177", which sits between the Sp codes and the Zj codes.
     */
    public static boolean getZxcgPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1177")) {
            return true;
        }
        return false;
    }

    /**
     * The Zj checks use 1180 to 1185; this detail check tests "1180".
     */
    public static boolean getZjPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1180")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1181" after the all-access check.
     */
    public static boolean getZjPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1181")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1182" after the all-access check.
     */
    public static boolean getZjPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1182")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1183" after the all-access check.
     */
    public static boolean getZjPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1183")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1184" after the all-access check.
     */
    public static boolean getZjPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1184")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1185", the sixth Zj code, in the place that other six-code groups use for
     * receivables.
     */
    public static boolean getZjPermissTx() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1185")) {
            return true;
        }
        return false;
    }

    /**
     * Kc detail tests "1190". The single-action checks that follow take 1191 to 1199, but not in
     * the order they are declared.
     */
    public static boolean getKcPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1190")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1191" after the all-access check.
     */
    public static boolean getXsjPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1191")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1194". It is declared before the 1195 and 1192 checks, so the code sequence must be
     * read from each method, not from its position.
     */
    public static boolean getQckcPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1194")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1195" after the all-access check.
     */
    public static boolean getQcshPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1195")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1192" after the all-access check.
     */
    public static boolean getQcpdPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1192")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1196" after the all-access check.
     */
    public static boolean getPdshPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1196")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1197" after the all-access check.
     */
    public static boolean getZzylpbPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1197")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1193" after the all-access check.
     */
    public static boolean getSdtjPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1193")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1198" after the all-access check.
     */
    public static boolean getSjspPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1198")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1199", the last of the 1190-to-1199 run.
     */
    public static boolean getSgkcPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1199")) {
            return true;
        }
        return false;
    }

    /**
     * The Md checks use 1200 to 1203, with no auditing code; this detail check tests "1200".
     */
    public static boolean getMdPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1200")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1201" after the all-access check.
     */
    public static boolean getMdPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1201")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1202" after the all-access check.
     */
    public static boolean getMdPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1202")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1203" after the all-access check.
     */
    public static boolean getMdPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1203")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1260". The Gg detail check further down tests the same code, so the two always return
     * the same result.
     */
    public static boolean getWbggPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1260")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1261", the same code as the Gg create check.
     */
    public static boolean getWbggPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1261")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1262", the same code as the Gg modify check.
     */
    public static boolean getWbggPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1262")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1263", the same code as the Gg delete check.
     */
    public static boolean getWbggPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1263")) {
            return true;
        }
        return false;
    }

    /**
     * The Zw checks use 1210 to 1213; this detail check tests "1210".
     */
    public static boolean getZwPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1210")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1211" after the all-access check.
     */
    public static boolean getZwPermissCreate() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1211")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1212" after the all-access check.
     */
    public static boolean getZwPermissModify() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1212")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1213" after the all-access check.
     */
    public static boolean getZwPermissDelete() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1213")) {
            return true;
        }
        return false;
    }
    /**
     * The Yg checks use 1220 to 1224, including an auditing code; this detail check tests "1220".
     */
    public static boolean getYgPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1220")) {
            return true;
        }
        return false;
    }
    /**
     * Tests "1221"; for example, a stored "1220" alone gives false here.
     */
    public static boolean getYgPermissCreate() {//添加操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1221")) {
            return true;
        }
        return false;
    }
    /**
     * Tests "1222" after the all-access check.
     */
    public static boolean getYgPermissModify() {//编辑操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1222")) {
            return true;
        }
        return false;
    }
    /**
     * Tests "1223" after the all-access check.
     */
    public static boolean getYgPermissDelete() {//删除操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1223")) {
            return true;
        }
        return false;
    }
    /**
     * Tests "1224", the Yg auditing code.
     */
    public static boolean getYgPermissAuditing() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1224")) {
            return true;
        }
        return false;
    }

    /**
     * The Yhq checks use 1290 to 1293; this detail check tests "1290".
     */
    public static boolean getYhqPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1290")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1291" after the all-access check.
     */
    public static boolean getYhqPermissCreate() {//添加操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1291")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1292" after the all-access check.
     */
    public static boolean getYhqPermissModify() {//编辑操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1292")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1293" after the all-access check.
     */
    public static boolean getYhqPermissDelete() {//删除操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1293")) {
            return true;
        }
        return false;
    }
    /**
     * Tests "1260", exactly like the Wbgg detail check. Changing the code in one of these methods
     * makes the two diverge.
     */
    public static boolean getGgPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1260")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1261", the same code as the Wbgg create check.
     */
    public static boolean getGgPermissCreate() {//添加操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1261")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1262", the same code as the Wbgg modify check.
     */
    public static boolean getGgPermissModify() {//编辑操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1262")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1263", the same code as the Wbgg delete check.
     */
    public static boolean getGgPermissDelete() {//删除操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1263")) {
            return true;
        }
        return false;
    }

    /**
     * The Hd checks use 1280 to 1283; this detail check tests "1280".
     */
    public static boolean getHdPermissDetail() {
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1280")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1281" after the all-access check.
     */
    public static boolean getHdPermissCreate() {//添加操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1281")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1282" after the all-access check.
     */
    public static boolean getHdPermissModify() {//编辑操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1282")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1283" after the all-access check.
     */
    public static boolean getHdPermissDelete() {//删除操作
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1283")) {
            return true;
        }
        return false;
    }

    /**
     * Tests "1136", the code right after the Jb run of 1130 to 1135, so a stored string holding
     * every Jb code still gives false here unless "1136" is also present.
     */
    public static boolean getBhckPermissDetail() {
        // As in every check, "0" grants access on its own, so this method returns true for "0"
        // even though the stored string lacks "1136".
        if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
            return true;
        } else if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1136")) {
            return true;
        }
        return false;
    }
}
