/*
 * Holds one order as a mutable bean. It carries the order date, status and type, the payment
 * status, type, date, id and payer, the customer and delivery branch details, the total money, the
 * product count, print and online values, a remark and a supplier. The accessors store and return
 * fields unchanged, with no status codes interpreted and no totals computed here. Each coded int,
 * such as pay_status or order_status, sits beside a separate *_str field that no code in this
 * class derives, so callers set both.
 */
package com.evletix.model;

/**
 * 订单
 * */
public class LstModel extends BaseModel{
    /**
     * 编辑的id
     * */
    private int id;
    /**
     * 下单日期
     * */
    private String order_date;
    /**
     * 下单日期显示
     * */
    private String order_date_str;
    /**
     * 支付状态
     * */
    private int pay_status;
    /**
     * 支付状态显示
     * */
    private String pay_status_str;
    /**
     * 订单状态
     * */
    private int order_status;
    /**
     * 订单状态显示
     * */
    private String order_status_str;
    /**
     * 顾客备注
     * */
    private String order_remark;
    /**
     * 顾客备注
     * */
    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    /**
     * 详情 订单状态 显示
     * */
    private String order_status_str2;
    /**
     * is_online is an int rather than a boolean, so any value is accepted. is_online_str is not
     * derived from it.
     */
    private int is_online;
    private String is_online_str;
    /**
     * 供应商（显示）
     * */
    private Object order_supplier;
    /**
     * 订单类型
     * */
    private int order_type;
    /**
     * 订单类型显示
     * */
    private String order_type_str;
    /**
     * 支付人id
     * */
    private int payer_id;
    /**
     * 支付人
     * */
    private Object payer_name;
    /**
     * 订单总金额
     * */
    private int order_money;
    /**
     * 配送时间
     * */
    private String order_delivery;
    /**
     * 总金额
     * */
    public int getOrder_money() {
        // The total is a whole int with no fraction, so a value such as 12.5 cannot be stored here
        // without losing the .5.
        return order_money;
    }

    public void setOrder_money(int order_money) {
        this.order_money = order_money;
    }

    /**
     * 配送时间
     * */
    public String getOrder_delivery() {
        return order_delivery;
    }

    public void setOrder_delivery(String order_delivery) {
        this.order_delivery = order_delivery;
    }

    /**
     * 顾客id
     * */
    private int user_id;
    /**
     * 顾客名字
     * */
    private String user_name;
    /**
     * 顾客电话
     * */
    private String user_phone;
    /**
     * 配送门店id
     * */
    private int branch_id;
    /**
     * 配送门店
     * */
    private String branch_name;
    /**
     * 配送门店 ——地址
     * */
    private String branch_addr;
    /**
     * 打印状态
     * */
    private int order_out;
    /**
     * 订单商品总数
     * */
    private int prod_total;
    /**
     * 支付id
     * */
    private Object pay_id;
    /**
     * 支付日期
     * */
    private String pay_date;
    /**
     * 支付类型
     * */
    private int pay_type;
    /**
     * 支付类型字符串
     * */
    private String pay_type_str;
    /**
     * 支付类型字符串
     * */
    public String getPay_type_str() {
        return pay_type_str;
    }

    public void setPay_type_str(String pay_type_str) {
        this.pay_type_str = pay_type_str;
    }

    /**
     * pay_status_str is filled only through its setter; it does not follow pay_status, so the two
     * can disagree if one is changed alone.
     */
    public String getPay_status_str() {
        return pay_status_str;
    }

    public void setPay_status_str(String pay_status_str) {
        this.pay_status_str = pay_status_str;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * 下单时间
     * */
    public String getOrder_date_str() {
        return order_date_str;
    }

    public void setOrder_date_str(String order_date_str) {
        this.order_date_str = order_date_str;
    }

    public String getOrder_status_str() {
        return order_status_str;
    }

    public void setOrder_status_str(String order_status_str) {
        this.order_status_str = order_status_str;
    }

    /**
     * A second display string for the order status, independent of both order_status_str and
     * order_status; setting any one leaves the others unchanged.
     */
    public String getOrder_status_str2() {
        return order_status_str2;
    }

    public void setOrder_status_str2(String order_status_str2) {
        this.order_status_str2 = order_status_str2;
    }

    /**
     * The supplier is typed Object and returned as the same reference that was stored, with no
     * conversion to text.
     */
    public Object getOrder_supplier() {
        return order_supplier;
    }

    public void setOrder_supplier(Object order_supplier) {
        this.order_supplier = order_supplier;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type_str() {
        return order_type_str;
    }

    public void setOrder_type_str(String order_type_str) {
        this.order_type_str = order_type_str;
    }

    public int getPayer_id() {
        return payer_id;
    }

    public void setPayer_id(int payer_id) {
        this.payer_id = payer_id;
    }

    public Object getPayer_name() {
        return payer_name;
    }

    public void setPayer_name(Object payer_name) {
        this.payer_name = payer_name;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public String getIs_online_str() {
        return is_online_str;
    }

    public void setIs_online_str(String is_online_str) {
        this.is_online_str = is_online_str;
    }

    /**
     * 下单日期
     * */
    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    /**
     * 订单状态
     * */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }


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

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getBranch_addr() {
        return branch_addr;
    }

    public void setBranch_addr(String branch_addr) {
        this.branch_addr = branch_addr;
    }

    /**
     * order_out is an int with no range check, and nothing here changes it when the order is read
     * or shown.
     */
    public int getOrder_out() {
        return order_out;
    }

    public void setOrder_out(int order_out) {
        this.order_out = order_out;
    }

    /**
     * prod_total is stored as given and not counted from any item list, so it matches the order's
     * items only if the caller sets it so.
     */
    public int getProd_total() {
        return prod_total;
    }

    public void setProd_total(int prod_total) {
        this.prod_total = prod_total;
    }

    /**
     * pay_id is typed Object while payer_id is an int, so readers must check its type before use.
     */
    public Object getPay_id() {
        return pay_id;
    }

    public void setPay_id(Object pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }



    /**
     * The id reads 0 until set, which cannot be told apart from an explicit 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
