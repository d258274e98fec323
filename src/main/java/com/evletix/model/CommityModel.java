/*
 * Carries one product record as nineteen String fields with plain getters and setters.
 * Numeric-looking values such as ids, prices, stock and rates are kept as text. When Gson maps
 * JSON onto this class by default field naming, each key must match a snake_case field name
 * exactly, and any key that is absent leaves its field null.
 */
package com.evletix.model;

//商品Model
public class CommityModel extends BaseModel{

  /**
   * The id is a String here, unlike the int ids in the other models, so comparisons must use
   * equals rather than ==.
   */
  private String id;
  private String prod_name;
  private String prod_unit;
  private String prod_status;
  private String sort_id;
  private String sort_name;
  private String prod_sn;
  private String prod_py;
  /**
   * The four price fields are all text. Any arithmetic needs parsing, and the caller must handle
   * null or non-numeric values itself.
   */
  private String prod_marketprice;
  private String prod_prices;
  private String prod_costprice;
  private String prod_retailprice;
  private String prod_pic;
  private String prod_remark;
  /**
   * Stock is also stored as text, so the same parsing rule applies.
   */
  private String prod_store;
  private String sort_idx;
  private String prod_units;
  private String prod_rate;
  private String prod_sort;

  /**
   * The accessors in this class are plain reads and writes with no validation or trimming. A
   * setter accepts null, and the matching getter then returns null.
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getProd_name() {
    return prod_name;
  }

  public void setProd_name(String prod_name) {
    this.prod_name = prod_name;
  }

  public String getProd_unit() {
    return prod_unit;
  }

  public void setProd_unit(String prod_unit) {
    this.prod_unit = prod_unit;
  }

  public String getProd_status() {
    return prod_status;
  }

  public void setProd_status(String prod_status) {
    this.prod_status = prod_status;
  }

  public String getSort_id() {
    return sort_id;
  }

  public void setSort_id(String sort_id) {
    this.sort_id = sort_id;
  }

  public String getSort_name() {
    return sort_name;
  }

  public void setSort_name(String sort_name) {
    this.sort_name = sort_name;
  }

  public String getProd_sn() {
    return prod_sn;
  }

  public void setProd_sn(String prod_sn) {
    this.prod_sn = prod_sn;
  }

  public String getProd_py() {
    return prod_py;
  }

  public void setProd_py(String prod_py) {
    this.prod_py = prod_py;
  }

  public String getProd_marketprice() {
    return prod_marketprice;
  }

  public void setProd_marketprice(String prod_marketprice) {
    this.prod_marketprice = prod_marketprice;
  }

  public String getProd_prices() {
    return prod_prices;
  }

  public void setProd_prices(String prod_prices) {
    this.prod_prices = prod_prices;
  }

  public String getProd_costprice() {
    return prod_costprice;
  }

  public void setProd_costprice(String prod_costprice) {
    this.prod_costprice = prod_costprice;
  }

  public String getProd_retailprice() {
    return prod_retailprice;
  }

  public void setProd_retailprice(String prod_retailprice) {
    this.prod_retailprice = prod_retailprice;
  }

  public String getProd_pic() {
    return prod_pic;
  }

  public void setProd_pic(String prod_pic) {
    this.prod_pic = prod_pic;
  }

  public String getProd_remark() {
    return prod_remark;
  }

  public void setProd_remark(String prod_remark) {
    this.prod_remark = prod_remark;
  }

  public String getProd_store() {
    return prod_store;
  }

  public void setProd_store(String prod_store) {
    this.prod_store = prod_store;
  }

  public String getSort_idx() {
    return sort_idx;
  }

  public void setSort_idx(String sort_idx) {
    this.sort_idx = sort_idx;
  }

  /**
   * prod_units is separate from prod_unit. The two are stored and set independently, and nothing
   * here keeps them in sync.
   */
  public String getProd_units() {
    return prod_units;
  }

  public void setProd_units(String prod_units) {
    this.prod_units = prod_units;
  }

  public String getProd_rate() {
    return prod_rate;
  }

  public void setProd_rate(String prod_rate) {
    this.prod_rate = prod_rate;
  }

  public String getProd_sort() {
    return prod_sort;
  }

  /**
   * This is the last accessor pair; prod_sort is stored apart from sort_id and sort_idx.
   */
  public void setProd_sort(String prod_sort) {
    this.prod_sort = prod_sort;
  }
}
