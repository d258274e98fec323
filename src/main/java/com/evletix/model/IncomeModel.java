/*
 * Holds one expense record as a mutable bean. It carries the cost title, date, day, type and
 * amount, a status, the user, branch, verify, charge and oper parties with their dates and
 * remarks, picture strings with their counts, a sort flag and an edit history list. Each getter
 * returns its field as last set, and each setter stores the argument unchanged, with no validation
 * or derived value. Amounts are kept as Strings and the status as an int beside separate *_str
 * display fields, so filling them and keeping them consistent is up to the callers.
 */
package com.evletix.model;

import java.util.List;

public class IncomeModel extends BaseModel{
    /**
     * 报销标题
     * */
    private String cost_title;
    /**
     * 消费时间
     * */
    private String cost_date;
    /**
     * 开销金额
     * */
    private String cost_money;
    /**
     * 报销状态显示
     * */
    private String cost_status_str;
    /**
     * 报销备注
     * */
    private String cost_remark;
    /**
     * 开销类型
     * */
    private String cost_type;
    /**
     * 开销类型显示
     * */
    private String cost_type_str;

    /**
     * user_id and user_name are declared apart from each other and from their accessors, which has
     * no effect since no field has an initializer.
     */
    private int user_id;

    public String getCost_title() {
        return cost_title;
    }

    public void setCost_title(String cost_title) {
        this.cost_title = cost_title;
    }

    public String getCost_date() {
        return cost_date;
    }

    public void setCost_date(String cost_date) {
        this.cost_date = cost_date;
    }

    /**
     * The amount comes back exactly as stored. A caller doing arithmetic must parse it, for
     * example with new BigDecimal("12.50"), and handle null or non-numeric text itself.
     */
    public String getCost_money() {
        return cost_money;
    }

    public void setCost_money(String cost_money) {
        this.cost_money = cost_money;
    }

    public String getCost_remark() {
        return cost_remark;
    }

    public void setCost_remark(String cost_remark) {
        this.cost_remark = cost_remark;
    }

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

    private String user_name;

    public int getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(int verify_id) {
        this.verify_id = verify_id;
    }

    /**
     * verify_name, verify_remark, oper_name, charge_name and charge_remark are typed Object, while
     * user_name and branch_name are Strings, so readers of the Object fields must check the type.
     */
    public Object getVerify_name() {
        return verify_name;
    }

    public void setVerify_name(Object verify_name) {
        this.verify_name = verify_name;
    }

    public Object getVerify_remark() {
        return verify_remark;
    }

    public void setVerify_remark(Object verify_remark) {
        this.verify_remark = verify_remark;
    }

    public String getVerify_date() {
        return verify_date;
    }

    public void setVerify_date(String verify_date) {
        this.verify_date = verify_date;
    }

    /**
     * 审核人id
     * */
    private int verify_id;
    /**
     * 审核人名字
     * */
    private Object verify_name;
    /**
     * 审核备注
     * */
    private Object verify_remark;
    /**
     * 审核时间
     * */
    private String verify_date;

    private int branch_id;
    private String branch_name;

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    /**
     * cost_status is a bare int with no range check, and setting it leaves cost_status_str
     * unchanged, so both must be set together.
     */
    public int getCost_status() {
        return cost_status;
    }

    public void setCost_status(int cost_status) {
        this.cost_status = cost_status;
    }

    public String getCost_status_str() {
        return cost_status_str;
    }

    public void setCost_status_str(String cost_status_str) {
        this.cost_status_str = cost_status_str;
    }

    private int cost_status;

    /**
     * 消费时间显示
     * */
    private String cost_date_str;

    public String getCost_date_str() {
        return cost_date_str;
    }

    public void setCost_date_str(String cost_date_str) {
        this.cost_date_str = cost_date_str;
    }

    /**
     * 开销图片
     * */
    private String cost_pic_str;
    /**
     * 接收图片
     * */
    private String charge_pic_str;

    public String getCost_pic_str() {
        return cost_pic_str;
    }

    public void setCost_pic_str(String cost_pic_str) {
        this.cost_pic_str = cost_pic_str;
    }

    public String getCharge_pic_str() {
        return charge_pic_str;
    }

    public void setCharge_pic_str(String charge_pic_str) {
        this.charge_pic_str = charge_pic_str;
    }

    /**
     * cost_img and charge_img are counts stored apart from cost_pic_str and charge_pic_str.
     * Nothing here derives one from the other, so they can disagree if only one is set.
     */
    public int getCost_img() {
        return cost_img;
    }

    public void setCost_img(int cost_img) {
        this.cost_img = cost_img;
    }

    public int getCharge_img() {
        return charge_img;
    }

    public void setCharge_img(int charge_img) {
        this.charge_img = charge_img;
    }

    /**
     * 开销图片个数
     * */
    private int cost_img;
    /**
     * 接收图片个数
     * */
    private int charge_img;

    /**
     * 操作人id
     * */
    private int oper_id;
    /**
     * 操作人
     * */
    private Object oper_name;
    /**
     * 操作时间
     * */
    private String oper_date;

    public int getOper_id() {
        return oper_id;
    }

    public void setOper_id(int oper_id) {
        this.oper_id = oper_id;
    }

    public Object getOper_name() {
        return oper_name;
    }

    public void setOper_name(Object oper_name) {
        this.oper_name = oper_name;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    /**
     * 接收人id
     * */
    private int charge_id;
    /**
     * 接收人名字
     * */
    private Object charge_name;
    /**
     * 接收时间
     * */
    private String charge_date;
    /**
     * 接收金额
     * */
    private String charge_money;
    /**
     * 接收备注
     * */
    private Object charge_remark;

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

    /**
     * charge_money is a String kept apart from cost_money, and no comparison between the two
     * amounts is made here.
     */
    public String getCharge_money() {
        return charge_money;
    }

    public void setCharge_money(String charge_money) {
        this.charge_money = charge_money;
    }

    public Object getCharge_remark() {
        return charge_remark;
    }

    public void setCharge_remark(Object charge_remark) {
        this.charge_remark = charge_remark;
    }

    /**
     * Only the flag is stored; nothing in this class reads it or orders anything by it. It reads
     * false until set.
     */
    private boolean cost_sort;

    public boolean isCost_sort() {
        return cost_sort;
    }

    public void setCost_sort(boolean cost_sort) {
        this.cost_sort = cost_sort;
    }

    /**
     * cost_day and cost_day_str are separate from cost_date and cost_date_str, and none of the
     * four is derived from another here.
     */
    private String cost_day;

    private String cost_day_str;

    public String getCost_day() {
        return cost_day;
    }

    public void setCost_day(String cost_day) {
        this.cost_day = cost_day;
    }

    public String getCost_day_str() {
        return cost_day_str;
    }

    public void setCost_day_str(String cost_day_str) {
        this.cost_day_str = cost_day_str;
    }

    /**
     * 审核时间显示
     * */
    private String verify_date_str;
    /**
     * 接收时间显示
     * */
    private String charge_date_str;

    public String getVerify_date_str() {
        return verify_date_str;
    }

    public void setVerify_date_str(String verify_date_str) {
        this.verify_date_str = verify_date_str;
    }

    public String getCharge_date_str() {
        return charge_date_str;
    }

    public void setCharge_date_str(String charge_date_str) {
        this.charge_date_str = charge_date_str;
    }

    /**
     * The id is a plain int that reads 0 until set. Its field is declared below the accessors,
     * which changes nothing.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * id
     * */
    private int id;

    /**
     * The list reference is stored and returned without copying, so edits through it are shared
     * with every holder of this model. Its List<?> element type requires readers to cast.
     */
    public List<?> getModifyList() {
        return ModifyList;
    }

    public void setModifyList(List<?> modifyList) {
        ModifyList = modifyList;
    }

    /**
     * 编辑的历史纪录
     * */
    private List<?> ModifyList;

    /**
     * cost_type and cost_type_str are both Strings, and no mapping from type to display text is
     * done in this class.
     */
    public String getCost_type_str() {
        return cost_type_str;
    }

    public void setCost_type_str(String cost_type_str) {
        this.cost_type_str = cost_type_str;
    }

    public String getCost_type() {
        return cost_type;
    }

    public void setCost_type(String cost_type) {
        this.cost_type = cost_type;
    }

    /**
     * Through isAutoID and setAutoID, bean tools see the property autoID, while field-based
     * mapping sees AutoID. The flag only reads false until set.
     */
    private boolean AutoID;

    public boolean isAutoID() {
        return AutoID;
    }

    public void setAutoID(boolean autoID) {
        AutoID = autoID;
    }
}
