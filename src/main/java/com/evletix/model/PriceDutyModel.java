/*
 * Carries four String values, id, last, surplus and sort, which are set together through the one
 * constructor and can be changed later through setters; none of them is parsed or checked.
 */
package com.evletix.model;

public class PriceDutyModel extends BaseModel{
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

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Declaring this constructor removes Java's default no-arg one, so every instance needs all
     * four values up front, though null is accepted for any of them.
     */
    public PriceDutyModel(String id, String last, String surplus, String sort) {
        this.id = id;
        this.last = last;
        this.surplus = surplus;
        this.sort = sort;
    }

    private String id;
    private String last;
    private String surplus;
    private String sort;
}
