package com.evletix.model;

/**
 * Holds two int values, prod_id and rep_sum. Both are given at construction and can be changed
 * through setters. There is no no-arg constructor.
 */
public class BhModel extends BaseModel {

  private int prod_id;
  private int rep_sum;

  public int getProd_id() {
    return prod_id;
  }

  public void setProd_id(int prod_id) {
    this.prod_id = prod_id;
  }

  public int getRep_sum() {
    return rep_sum;
  }

  public void setRep_sum(int rep_sum) {
    this.rep_sum = rep_sum;
  }

  public BhModel(int prod_id, int rep_sum) {
    this.prod_id = prod_id;
    this.rep_sum = rep_sum;
  }
}
