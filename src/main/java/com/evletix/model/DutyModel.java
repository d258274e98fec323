/*
 * Holds one duty handover record as a mutable bean. It carries income and expense figures, the
 * user, oper, verify and charge parties with their dates and remarks, the shift and branch
 * identity, a status, picture data and an edit history list. Each getter returns its field as last
 * set, and each setter stores its argument unchanged, with no validation, conversion or
 * cross-field check. Raw values and their *_str display fields are separate, so whoever fills one
 * must fill the other. Unset int and double fields read as 0, the boolean as false, and object
 * fields as null.
 */
package com.evletix.model;

import java.util.List;

/**
 * 交班管理(duty)
 * */
public class DutyModel extends BaseModel{
    /**
     * Setters accept any int, negative included, and none of these amount fields is tied to
     * duty_yjje or duty_sjje here, so any relation between them is left to the callers.
     */
    private int duty_wfsr;
    private int duty_wfqsr;
    private int duty_wfsjsr;
    private int duty_sbsr;
    private int duty_sbqsr;
    private int duty_sbsjsr;
    private int duty_sksr;
    private int duty_tgsr;
    /**
     * duty_spsr is the only double among the duty_* income fields, so a total built from them must
     * be computed in double to keep the fraction: 100 + 2.5 gives 102.5, while casting duty_spsr
     * to int first gives 102.
     */
    private double duty_spsr;
    private int duty_dksr;
    /**
     * 其他收入
     * */
    private int duty_qtsr;
    /**
     * 开支
     * */
    private int duty_fyzc;
    /**
     * 应交金额
     * */
    private double duty_yjje;
    /**
     * 实际金额
     * */
    private double duty_sjje;
    /**
     * 备注
     * */
    private Object duty_remark;

    /**
     * 修改人id
     * */
    private int oper_id;

    /**
     * 修改人
     * */
    private String oper_name;

    /**
     * oper_id and oper_name are independent fields, so setting the id does not look up or change
     * the name.
     */
    public int getOper_id() {
        return oper_id;
    }

    public void setOper_id(int oper_id) {
        this.oper_id = oper_id;
    }

    /**
     * oper_name is typed String, unlike verify_name, charge_name and branch_name, which are
     * Object; callers reading those must check or convert the type themselves.
     */
    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    /**
     * 交班人id
     * */
    private int verify_id;
    /**
     * 交班人name
     * */
    private Object verify_name;
    /**
     * 交班时间
     * */
    private String verify_date;
    /**
     * 交班时间（显示）
     * */
    private String verify_date_str;
    /**
     * 交班备注
     * */
    private Object verify_remark;

    /**
     * 交班状态
     * */
    private int duty_status;

    /**
     * 交班状态（字符串）
     * */
    private String duty_status_str;

    /**
     * 交班图片显示个数
     * */
    private int duty_img;

    /**
     * 交班单图片
     * */
    private String duty_pic_str;

    /**
     * 交班机构id
     * */
    private int branch_id;
    /**
     * 交班机构name
     * */
    private Object branch_name;
    /**
     * 交班开始时间
     * */
    private String duty_beg;
    /**
     * 交班结束时间
     * */
    private String duty_end;
    /**
     * 接班人
     * */
    private int charge_id;
    /**
     * 接班人name
     * */
    private Object charge_name;
    /**
     * 接班时间
     * */
    private String charge_date;
    /**
     * 接班备注
     * */
    private Object charge_remark;
    /**
     * 接班时间显示
     * */
    private String charge_date_str;

    /**
     * 开始时间显示
     * */
    private String duty_beg_str;
    /**
     * 结束时间显示
     * */
    private String duty_end_str;
    /**
     * 排班班次id
     * */
    private int shifts_id;
    /**
     * 排班班次name
     * */
    private String shifts_name;
    /**
     * 排班班次日期
     * */
    private String duty_day;
    /**
     * 排班日期显示
     * */
    private String duty_day_str;
    /**
     * 班次日期
     * */
    private String duty_date;
    /**
     * Bean tools that go through isAutoID and setAutoID see this as the property autoID, while
     * code that maps by field name sees the capitalised spelling AutoID.
     */
    private boolean AutoID;

    public boolean isAutoID() {
        return AutoID;
    }

    public void setAutoID(boolean autoID) {
        AutoID = autoID;
    }

    /**
     * duty_date, duty_day and duty_day_str are three separate Strings, and none is parsed, checked
     * or derived from another in this class.
     */
    public String getDuty_date() {
        return duty_date;
    }

    public void setDuty_date(String duty_date) {
        this.duty_date = duty_date;
    }

    public String getDuty_day() {
        return duty_day;
    }

    public void setDuty_day(String duty_day) {
        this.duty_day = duty_day;
    }

    public int getDuty_wfsr() {
        return duty_wfsr;
    }

    public void setDuty_wfsr(int duty_wfsr) {
        this.duty_wfsr = duty_wfsr;
    }

    public int getDuty_wfqsr() {
        return duty_wfqsr;
    }

    public void setDuty_wfqsr(int duty_wfqsr) {
        this.duty_wfqsr = duty_wfqsr;
    }

    public int getDuty_wfsjsr() {
        return duty_wfsjsr;
    }

    public void setDuty_wfsjsr(int duty_wfsjsr) {
        this.duty_wfsjsr = duty_wfsjsr;
    }

    public int getDuty_sbsr() {
        return duty_sbsr;
    }

    public void setDuty_sbsr(int duty_sbsr) {
        this.duty_sbsr = duty_sbsr;
    }

    public int getDuty_sbqsr() {
        return duty_sbqsr;
    }

    public void setDuty_sbqsr(int duty_sbqsr) {
        this.duty_sbqsr = duty_sbqsr;
    }

    public int getDuty_sbsjsr() {
        return duty_sbsjsr;
    }

    public void setDuty_sbsjsr(int duty_sbsjsr) {
        this.duty_sbsjsr = duty_sbsjsr;
    }

    public int getDuty_sksr() {
        return duty_sksr;
    }

    public void setDuty_sksr(int duty_sksr) {
        this.duty_sksr = duty_sksr;
    }

    public int getDuty_tgsr() {
        return duty_tgsr;
    }

    public void setDuty_tgsr(int duty_tgsr) {
        this.duty_tgsr = duty_tgsr;
    }

    public double getDuty_spsr() {
        return duty_spsr;
    }

    public void setDuty_spsr(double duty_spsr) {
        this.duty_spsr = duty_spsr;
    }

    public int getDuty_dksr() {
        return duty_dksr;
    }

    public void setDuty_dksr(int duty_dksr) {
        this.duty_dksr = duty_dksr;
    }

    public int getDuty_qtsr() {
        return duty_qtsr;
    }

    public void setDuty_qtsr(int duty_qtsr) {
        this.duty_qtsr = duty_qtsr;
    }

    public int getDuty_fyzc() {
        return duty_fyzc;
    }

    public void setDuty_fyzc(int duty_fyzc) {
        this.duty_fyzc = duty_fyzc;
    }

    /**
     * duty_yjje and duty_sjje are doubles, so testing them for exact equality can fail: 0.1 + 0.2
     * yields 0.30000000000000004, not 0.3. Comparisons need a tolerance or rounding.
     */
    public double getDuty_yjje() {
        return duty_yjje;
    }

    public void setDuty_yjje(double duty_yjje) {
        this.duty_yjje = duty_yjje;
    }

    /**
     * The backing field is declared further down; its position has no effect, because no field in
     * this class has an initializer.
     */
    public int getDuty_cdk() {
        return duty_cdk;
    }

    public void setDuty_cdk(int duty_cdk) {
        this.duty_cdk = duty_cdk;
    }

    public double getDuty_sjje() {
        return duty_sjje;
    }

    public void setDuty_sjje(double duty_sjje) {
        this.duty_sjje = duty_sjje;
    }

    private int duty_cdk;

    /**
     * Remarks are typed Object, so whatever a caller stores comes back as the same reference, with
     * no conversion to text.
     */
    public Object getDuty_remark() {
        return duty_remark;
    }

    public void setDuty_remark(Object duty_remark) {
        this.duty_remark = duty_remark;
    }

    /**
     * user_id and user_name are declared below their accessors and, like the other fields, read 0
     * and null until set.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private int user_id;
    private String user_name;

    public int getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(int verify_id) {
        this.verify_id = verify_id;
    }

    public Object getVerify_name() {
        return verify_name;
    }

    public void setVerify_name(Object verify_name) {
        this.verify_name = verify_name;
    }

    public String getVerify_date() {
        return verify_date;
    }

    public void setVerify_date(String verify_date) {
        this.verify_date = verify_date;
    }

    public String getVerify_date_str() {
        return verify_date_str;
    }

    public void setVerify_date_str(String verify_date_str) {
        this.verify_date_str = verify_date_str;
    }

    public Object getVerify_remark() {
        return verify_remark;
    }

    public void setVerify_remark(Object verify_remark) {
        this.verify_remark = verify_remark;
    }

    /**
     * No range is enforced on the status code, and setting it does not update duty_status_str, so
     * both must be set together to stay consistent.
     */
    public int getDuty_status() {
        return duty_status;
    }

    public void setDuty_status(int duty_status) {
        this.duty_status = duty_status;
    }

    /**
     * duty_img and duty_pic_str are stored independently. Nothing here counts the pictures in
     * duty_pic_str to fill duty_img, so the two can disagree if only one is set.
     */
    public int getDuty_img() {
        return duty_img;
    }

    public void setDuty_img(int duty_img) {
        this.duty_img = duty_img;
    }

    public String getDuty_pic_str() {
        return duty_pic_str;
    }

    public void setDuty_pic_str(String duty_pic_str) {
        this.duty_pic_str = duty_pic_str;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    /**
     * branch_name is typed Object while branch_id is an int, and setting one does not affect the
     * other.
     */
    public Object getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(Object branch_name) {
        this.branch_name = branch_name;
    }

    public String getDuty_day_str() {
        return duty_day_str;
    }

    public void setDuty_day_str(String duty_day_str) {
        this.duty_day_str = duty_day_str;
    }

    public String getDuty_status_str() {
        return duty_status_str;
    }

    public void setDuty_status_str(String duty_status_str) {
        this.duty_status_str = duty_status_str;
    }

    public int getShifts_id() {
        return shifts_id;
    }

    public void setShifts_id(int shifts_id) {
        this.shifts_id = shifts_id;
    }

    public String getShifts_name() {
        return shifts_name;
    }

    public void setShifts_name(String shifts_name) {
        this.shifts_name = shifts_name;
    }

    /**
     * duty_beg and duty_end are plain strings, and nothing checks that the begin comes before the
     * end; their *_str fields are not derived from them.
     */
    public String getDuty_beg() {
        return duty_beg;
    }

    public void setDuty_beg(String duty_beg) {
        this.duty_beg = duty_beg;
    }

    public String getDuty_end() {
        return duty_end;
    }

    public void setDuty_end(String duty_end) {
        this.duty_end = duty_end;
    }

    /**
     * An unset charge_id reads as 0, which cannot be told apart from an explicit 0; the same holds
     * for verify_id, user_id and branch_id.
     */
    public int getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(int charge_id) {
        this.charge_id = charge_id;
    }

    public Object getCharge_name() {
        return charge_name;
    }

    public void setCharge_name(Object charge_name) {
        this.charge_name = charge_name;
    }

    public String getCharge_date() {
        return charge_date;
    }

    public void setCharge_date(String charge_date) {
        this.charge_date = charge_date;
    }

    public Object getCharge_remark() {
        return charge_remark;
    }

    public void setCharge_remark(Object charge_remark) {
        this.charge_remark = charge_remark;
    }

    public String getCharge_date_str() {
        return charge_date_str;
    }

    public void setCharge_date_str(String charge_date_str) {
        this.charge_date_str = charge_date_str;
    }

    public String getDuty_beg_str() {
        return duty_beg_str;
    }

    public void setDuty_beg_str(String duty_beg_str) {
        this.duty_beg_str = duty_beg_str;
    }

    public String getDuty_end_str() {
        return duty_end_str;
    }

    public void setDuty_end_str(String duty_end_str) {
        this.duty_end_str = duty_end_str;
    }

    /**
     * id
     * */
    private int id;

    /**
     * The id is a plain int with no generation here. It stays 0 until set, whatever AutoID holds.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 编辑的历史纪录
     * */
    private List<?> ModifyList;

    /**
     * The list reference is stored and returned as is, not copied, so changes made through it are
     * seen by every holder of this model. Because it is List<?>, readers must cast its elements.
     */
    public List<?> getModifyList() {
        return ModifyList;
    }

    public void setModifyList(List<?> modifyList) {
        ModifyList = modifyList;
    }

}
