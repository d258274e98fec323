package com.evletix.model;

/**
 * 奖惩门店 (element type of the prize branch and user lists).
 */
public class PrizeBranchModel extends BaseModel {
}
