/*
 * Holds one on-duty employee's name, phone, role and shift names as text, with a getter and setter
 * for each field.
 */
package com.evletix.model;

/**
 * 在岗员工
 */
public class EmployeeModel extends BaseModel {

    /**
     * 姓名
     */
    private String name;
    /**
     * 电话
     */
    private String tel;
    /**
     * 角色
     */
    private String role_name;
    /**
     * 班次
     */
    private String shifts_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The phone is a String, so leading zeros and a plus sign are kept as entered.
     */
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getShifts_name() {
        return shifts_name;
    }

    public void setShifts_name(String shifts_name) {
        this.shifts_name = shifts_name;
    }
}
