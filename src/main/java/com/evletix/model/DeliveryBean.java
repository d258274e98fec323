package com.evletix.model;

import java.util.List;

/**
 * One delivery of an order with the products it carried.
 */
public class DeliveryBean extends BaseModel {

    private List<DeliveryListBean> delivery_prods;

    public List<DeliveryListBean> getDelivery_prods() {
        return delivery_prods;
    }

    public void setDelivery_prods(List<DeliveryListBean> delivery_prods) {
        this.delivery_prods = delivery_prods;
    }
}
