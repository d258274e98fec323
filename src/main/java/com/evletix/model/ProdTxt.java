package com.evletix.model;

/**
 * 出库: product id and the quantity sent out.
 */
public class ProdTxt extends BaseModel {

    private String id;
    private String total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
