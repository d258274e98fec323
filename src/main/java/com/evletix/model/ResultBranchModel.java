/*
 * Holds the id and name, as text, of the branch the server reports after a switch, each with a
 * getter and setter.
 */
package com.evletix.model;

/**
 * The branch that the server switched to.
 */
public class ResultBranchModel extends BaseModel {

    private String branch_id;
    private String branch_name;

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }
}
