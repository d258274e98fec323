package com.evletix.model;

/**
 * 门店人员 (the id feeds a picker item, so it is an int).
 */
public class IncomeUserModel extends BaseModel {

    private int id;
    private String user_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
