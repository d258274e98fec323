/*
 * Pairs a product id with an amount held as a float, both set through the constructor.
 */
package com.evletix.model;

/**
 * 交班: product id and its amount.
 */
public class PriceCountModel extends BaseModel {

    private String id;
    /**
     * A float is binary, so a value such as 0.1 is stored only approximately. Above 131072, the
     * step between floats is larger than one cent.
     */
    private float money;

    public PriceCountModel(String id, float money) {
        this.id = id;
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
