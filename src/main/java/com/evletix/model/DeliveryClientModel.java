/*
 * Container for three lists: lst_branch, lst_sales and lst, each with its own element type. A list
 * absent from the input stays null, so callers must check for null before iterating. The setters
 * store the given list references directly.
 */
package com.evletix.model;

import java.util.List;

public class DeliveryClientModel extends BaseModel{

  private List<Lst_branchModel> lst_branch;
  private List<Lst_salesModel> lst_sales ;
  private List<LstModel> lst;

  public List<Lst_branchModel> getLst_branch() {
    return lst_branch;
  }

  public void setLst_branch(List<Lst_branchModel> lst_branch) {
    this.lst_branch = lst_branch;
  }

  public List<Lst_salesModel> getLst_sales() {
    return lst_sales;
  }

  public void setLst_sales(List<Lst_salesModel> lst_sales) {
    this.lst_sales = lst_sales;
  }

  public List<LstModel> getLst() {
    return lst;
  }

  public void setLst(List<LstModel> lst) {
    this.lst = lst;
  }
}
