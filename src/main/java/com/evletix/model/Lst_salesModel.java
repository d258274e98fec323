package com.evletix.model;

/**
 * 营销员 (element of DeliveryClientModel.lst_sales).
 */
public class Lst_salesModel extends BaseModel {
}
