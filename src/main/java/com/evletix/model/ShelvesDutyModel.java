/*
 * Holds one shelving entry: a product id, the count left and the row index, all as text, set
 * through the constructor.
 */
package com.evletix.model;

/**
 * 上架: product id, the count left and its row index.
 */
public class ShelvesDutyModel extends BaseModel {

    private String id;
    private String last;
    private String index;

    /**
     * The row index is kept as a String, so any arithmetic on it must parse it first.
     */
    public ShelvesDutyModel(String id, String last, String index) {
        this.id = id;
        this.last = last;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
