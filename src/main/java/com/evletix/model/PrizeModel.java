/*
 * Holds one reward-or-penalty record as a plain bean on top of BaseModel. Every field is private
 * and is read or written directly by its getter and setter, with no checks, conversion or
 * defaults. Several facts come as a numeric code plus a separate display string (status, sort and
 * type), and the class never keeps the two in step, so whoever fills one must fill the other.
 * Dates, times and the money amount are all held as text, so nothing here parses, orders or sums
 * them.
 */
package com.evletix.model;

import java.util.List;

public class PrizeModel extends BaseModel{
    /**
     * Stored and returned as text. The separate _str field below lets a caller hold a raw value
     * and a formatted value at once, and neither is derived from the other here.
     */
    private  String Prize_add_time;// 赏罚添加时间
    private  String Prize_add_time_str;// 赏罚添加时间字符串
    private  int Branch_id;// 营业部id
    private  String Branch_name;// 营业部名称
    private  int User_id;// 用户id
    private  String User_name;// 用户姓名
    /**
     * Display text for the type, while the numeric Prize_type code sits further down; setting one
     * leaves the other untouched.
     */
    private  String Prize_type_str;// 赏罚形式
    /**
     * An int field is 0 until set, so a status of 0 cannot be told apart from one that was never
     * assigned.
     */
    private  int Prize_status;// 赏罚状态
    private  String Prize_status_str;// 赏罚状态字符串
    private  String Prize_time;// 赏罚日期
    private  String Prize_content;// 赏罚事由说明
    private  int Verify_user_id;// 流程审核人id
    private  String Verify_user_name;// 流程审核人姓名
    private  String Prize_verify_time;// 赏罚流程审核人审核时间
    /**
     * Kept as a String rather than a number, so any arithmetic or comparison on the amount must
     * parse it first and handle text that is not numeric.
     */
    private  String Prize_money;// 赏罚金额
    private  int Prize_add_user_id;// 添加人用户id
    private  String Prize_add_user_name;// 添加用户名称
    private  int Prize_related_id;// 关联id
    private  int Prize_type;// 赏罚类型
    private  int Prize_sort;// 赏罚分类
    private  String Prize_sort_str;// 赏罚分类说明
    /**
     * Plain flag with no behaviour attached in this class; it starts as false.
     */
    private  boolean AutoID;
    /**
     * Lowercase unlike the other fields, so its accessors are getId and setId.
     */
    private   int id;// 数据表自增id
    private List<String> ModifyList;

    public String getPrize_add_time() {
        return Prize_add_time;
    }

    public void setPrize_add_time(String prize_add_time) {
        Prize_add_time = prize_add_time;
    }

    public String getPrize_add_time_str() {
        return Prize_add_time_str;
    }

    public void setPrize_add_time_str(String prize_add_time_str) {
        Prize_add_time_str = prize_add_time_str;
    }

    public int getBranch_id() {
        return Branch_id;
    }

    public void setBranch_id(int branch_id) {
        Branch_id = branch_id;
    }

    public String getBranch_name() {
        return Branch_name;
    }

    public void setBranch_name(String branch_name) {
        Branch_name = branch_name;
    }

    public int getUser_id() {
        return User_id;
    }

    public void setUser_id(int user_id) {
        User_id = user_id;
    }

    public String getUser_name() {
        return User_name;
    }

    public void setUser_name(String user_name) {
        User_name = user_name;
    }

    public String getPrize_type_str() {
        return Prize_type_str;
    }

    public void setPrize_type_str(String prize_type_str) {
        Prize_type_str = prize_type_str;
    }

    public int getPrize_status() {
        return Prize_status;
    }

    public void setPrize_status(int prize_status) {
        Prize_status = prize_status;
    }

    public String getPrize_status_str() {
        return Prize_status_str;
    }

    public void setPrize_status_str(String prize_status_str) {
        Prize_status_str = prize_status_str;
    }

    public String getPrize_time() {
        return Prize_time;
    }

    public void setPrize_time(String prize_time) {
        Prize_time = prize_time;
    }

    public String getPrize_content() {
        return Prize_content;
    }

    public void setPrize_content(String prize_content) {
        Prize_content = prize_content;
    }

    public int getVerify_user_id() {
        return Verify_user_id;
    }

    public void setVerify_user_id(int verify_user_id) {
        Verify_user_id = verify_user_id;
    }

    public String getVerify_user_name() {
        return Verify_user_name;
    }

    public void setVerify_user_name(String verify_user_name) {
        Verify_user_name = verify_user_name;
    }

    public String getPrize_verify_time() {
        return Prize_verify_time;
    }

    public void setPrize_verify_time(String prize_verify_time) {
        Prize_verify_time = prize_verify_time;
    }

    public String getPrize_money() {
        return Prize_money;
    }

    public void setPrize_money(String prize_money) {
        Prize_money = prize_money;
    }

    public int getPrize_add_user_id() {
        return Prize_add_user_id;
    }

    public void setPrize_add_user_id(int prize_add_user_id) {
        Prize_add_user_id = prize_add_user_id;
    }

    public String getPrize_add_user_name() {
        return Prize_add_user_name;
    }

    public void setPrize_add_user_name(String prize_add_user_name) {
        Prize_add_user_name = prize_add_user_name;
    }

    public int getPrize_related_id() {
        return Prize_related_id;
    }

    public void setPrize_related_id(int prize_related_id) {
        Prize_related_id = prize_related_id;
    }

    public int getPrize_type() {
        return Prize_type;
    }

    public void setPrize_type(int prize_type) {
        Prize_type = prize_type;
    }

    public int getPrize_sort() {
        return Prize_sort;
    }

    public void setPrize_sort(int prize_sort) {
        Prize_sort = prize_sort;
    }

    public String getPrize_sort_str() {
        return Prize_sort_str;
    }

    public void setPrize_sort_str(String prize_sort_str) {
        Prize_sort_str = prize_sort_str;
    }

    public boolean isAutoID() {
        return AutoID;
    }

    public void setAutoID(boolean autoID) {
        AutoID = autoID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object; it is null until setModifyList is called.
     */
    public List<String> getModifyList() {
        return ModifyList;
    }

    public void setModifyList(List<String> modifyList) {
        ModifyList = modifyList;
    }
}
