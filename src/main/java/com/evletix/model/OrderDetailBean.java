/*
 * Holds an order's id and status as text. BaseApplication keeps one of these to pass between
 * screens.
 */
package com.evletix.model;

/**
 * 订单详情
 */
public class OrderDetailBean extends BaseModel {

    private String id;
    /**
     * 订单状态
     */
    private String order_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
