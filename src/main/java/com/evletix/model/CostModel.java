/*
 * Carries one cost record: an int id and status, text for the day, branch, title, amount, user,
 * remark and type, picture strings, and separate display strings for status and type. verify_name
 * is typed Object. A Gson mapping therefore fills it with whatever JSON value arrives, while every
 * other field has a fixed type.
 */
package com.evletix.model;

public class CostModel extends BaseModel{

  /**
   * Defaults to 0 when the value is absent from the input.
   */
  private int id;
  private String cost_day_str;
  private String branch_name;
  private String cost_title;
  /**
   * The amount is text, so any sum or comparison requires parsing by the caller.
   */
  private String cost_money;
  private String user_name;
  private String cost_status_str;
  private String cost_pic_str;
  private String charge_pic_str;
  /**
   * Under Gson an Object field receives a String, Double, map, list, Boolean or null, depending on
   * the JSON.
   */
  private Object verify_name;
  private String cost_remark;
  /**
   * The numeric status and cost_status_str are set independently, and nothing in this class keeps
   * them consistent. The same holds for cost_type and cost_type_str.
   */
  private int cost_status;
  private String cost_type;
  private String cost_type_str;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getCost_day_str() {
    return cost_day_str;
  }

  public void setCost_day_str(String cost_day_str) {
    this.cost_day_str = cost_day_str;
  }

  public String getBranch_name() {
    return branch_name;
  }

  public void setBranch_name(String branch_name) {
    this.branch_name = branch_name;
  }

  public String getCost_title() {
    return cost_title;
  }

  public void setCost_title(String cost_title) {
    this.cost_title = cost_title;
  }

  public String getCost_money() {
    return cost_money;
  }

  public void setCost_money(String cost_money) {
    this.cost_money = cost_money;
  }

  public String getUser_name() {
    return user_name;
  }

  public void setUser_name(String user_name) {
    this.user_name = user_name;
  }

  public String getCost_status_str() {
    return cost_status_str;
  }

  public void setCost_status_str(String cost_status_str) {
    this.cost_status_str = cost_status_str;
  }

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
   * Returns the raw Object, so callers must check its type before casting.
   */
  public Object getVerify_name() {
    return verify_name;
  }

  public void setVerify_name(Object verify_name) {
    this.verify_name = verify_name;
  }

  public String getCost_remark() {
    return cost_remark;
  }

  public void setCost_remark(String cost_remark) {
    this.cost_remark = cost_remark;
  }

  public int getCost_status() {
    return cost_status;
  }

  public void setCost_status(int cost_status) {
    this.cost_status = cost_status;
  }

  public String getCost_type() {
    return cost_type;
  }

  public void setCost_type(String cost_type) {
    this.cost_type = cost_type;
  }

  public String getCost_type_str() {
    return cost_type_str;
  }

  /**
   * This plain setter does not update cost_type.
   */
  public void setCost_type_str(String cost_type_str) {
    this.cost_type_str = cost_type_str;
  }
}
