/*
 * Carries one row of a staff list: a numeric id plus name, role name and phone strings. Each field
 * is only read and written through its own getter and setter with no checks, so any value, null
 * included, is stored as given.
 */
package com.evletix.model;

/**
 * 员工列表的一行
 */
public class UserListModel extends BaseModel {

    private int id;
    private String user_name;
    private String role_name;
    private String user_phone;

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

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
