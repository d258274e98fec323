/*
 * Pairs a product id with the count made, both as text, set through the constructor.
 */
package com.evletix.model;

/**
 * 交班 成品: product id and the count made.
 */
public class MakingDutyModel extends BaseModel {

    private String id;
    /**
     * Kept as text; nothing here checks that it is a number.
     */
    private String count;

    public MakingDutyModel(String id, String count) {
        this.id = id;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
