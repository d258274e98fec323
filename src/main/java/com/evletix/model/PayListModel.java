/*
 * Carries an int branch_pay and a String branch_pay_bin through plain accessors, with no checks
 * and no link between the two values.
 */
package com.evletix.model;

public class PayListModel extends BaseModel {

    private int branch_pay;
    private String branch_pay_bin;

    public int getBranch_pay() {
        return branch_pay;
    }

    public void setBranch_pay(int branch_pay) {
        this.branch_pay = branch_pay;
    }

    public String getBranch_pay_bin() {
        return branch_pay_bin;
    }

    public void setBranch_pay_bin(String branch_pay_bin) {
        this.branch_pay_bin = branch_pay_bin;
    }
}
