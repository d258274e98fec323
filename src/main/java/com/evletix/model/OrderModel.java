package com.evletix.model;

/**
 * 订单 (list element type of the data report).
 */
public class OrderModel extends BaseModel {
}
