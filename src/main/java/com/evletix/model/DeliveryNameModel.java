/*
 * Holds a delivery person's name and phone number as text, each with a getter and setter.
 */
package com.evletix.model;

/**
 * 配送员
 */
public class DeliveryNameModel extends BaseModel {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
