package com.evletix.adapter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * Coupons handed out through one coupon code (领取 / 已使用). The rows are the same coupon
 * records that CampaignLqAdapter lists, so it shows them the same way.
 */
public class YhqLqAdapter extends CampaignLqAdapter {

    public YhqLqAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }
}
