package com.evletix.model;

/**
 * An account remembered on this phone (name/password pairs kept in the "members" setting).
 */
public class LoginUserModel extends BaseModel {

    public String name;
    public String password;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
