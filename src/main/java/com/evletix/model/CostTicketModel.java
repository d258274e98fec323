/*
 * Carries one uploaded-file record: parent and branch ids, a sort value, a path, an extension, a
 * date string, a branch name, an AutoID flag, an id and an untyped ModifyList. All of these are
 * plain fields with getters and setters and no checks. Unset ints read 0, unset booleans read
 * false, and unset objects read null.
 */
package com.evletix.model;

import java.util.List;

public class CostTicketModel extends BaseModel{

  private int parent_id;
  private int up_sort;
  private String up_path;
  private String up_ext;
  private String up_date;
  private int branch_id;
  private String branch_name;
  /**
   * The capitalised name means a default Gson mapping needs the JSON key AutoID exactly. Its
   * getter is isAutoID.
   */
  private boolean AutoID;
  private int id;
  /**
   * Because the element type is a wildcard, elements come back untyped, and Java forbids adding
   * anything but null through this reference.
   */
  private List<?> ModifyList;

  public int getParent_id() {
    return parent_id;
  }

  public void setParent_id(int parent_id) {
    this.parent_id = parent_id;
  }

  public int getUp_sort() {
    return up_sort;
  }

  public void setUp_sort(int up_sort) {
    this.up_sort = up_sort;
  }

  public String getUp_path() {
    return up_path;
  }

  public void setUp_path(String up_path) {
    this.up_path = up_path;
  }

  public String getUp_ext() {
    return up_ext;
  }

  public void setUp_ext(String up_ext) {
    this.up_ext = up_ext;
  }

  public String getUp_date() {
    return up_date;
  }

  public void setUp_date(String up_date) {
    this.up_date = up_date;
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

  public boolean isAutoID() {
    return AutoID;
  }

  public void setAutoID(boolean AutoID) {
    this.AutoID = AutoID;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public List<?> getModifyList() {
    return ModifyList;
  }

  /**
   * Stores the given list reference as is.
   */
  public void setModifyList(List<?> ModifyList) {
    this.ModifyList = ModifyList;
  }
}
