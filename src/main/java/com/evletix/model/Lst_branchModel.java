package com.evletix.model;

/**
 * 门店 (element of DeliveryClientModel.lst_branch).
 */
public class Lst_branchModel extends BaseModel {
}
