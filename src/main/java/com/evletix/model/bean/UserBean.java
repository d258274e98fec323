package com.evletix.model.bean;

import com.evletix.model.BaseModel;

/**
 * A page title of the pager adapters.
 */
public class UserBean extends BaseModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
