/*
 * Holds a product name, total and units as three strings. prod_total is text, so summing totals
 * requires parsing, and any field that is never set stays null.
 */
package com.evletix.model;

public class DeliveryListBean extends BaseModel {

  private String prod_name;
  private String prod_total;
  private String prod_units;

  public String getProd_name() {
    return prod_name;
  }

  public void setProd_name(String prod_name) {
    this.prod_name = prod_name;
  }

  public String getProd_total() {
    return prod_total;
  }

  public void setProd_total(String prod_total) {
    this.prod_total = prod_total;
  }

  public String getProd_units() {
    return prod_units;
  }

  public void setProd_units(String prod_units) {
    this.prod_units = prod_units;
  }

}
