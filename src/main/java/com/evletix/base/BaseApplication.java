/*
 * Holds process-wide state. onCreate stores the single Application instance for getInstance,
 * creates the settings helper and starts the push SDK. It also holds one slot per record type,
 * such as an order detail or a list of maps. A screen fills a slot with a setter before opening
 * the next screen, which reads it back with the matching getter.
 */
package com.evletix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evletix.model.CostModel;
import com.evletix.model.IncomeModel;
import com.evletix.model.OrderDetailBean;
import com.evletix.model.PrizeModel;
import com.evletix.model.UserListModel;
import com.evletix.utils.SpUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The application: stored settings, and the records that one screen hands to the next.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns this field as it is.
     */
    private static BaseApplication instance;
    private static Activity mainActivity;
    /** Path of the image that the share board sends. */
    public static String ImagePath;

    private SpUtil spUtil;
    /**
     * Each slot holds one reference, and a later set replaces the earlier value. The getter
     * returns that same object rather than a copy, and an unset slot reads as null.
     */
    private LinkedTreeMap linkedTreeMap;
    private ArrayList<LinkedTreeMap> linkedTreeMapList;
    private CostModel costModel;
    private IncomeModel incomeModel;
    private PrizeModel prizeModel;
    private OrderDetailBean orderDetailBean;
    private UserListModel userListModel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        spUtil = new SpUtil(this);
        com.igexin.sdk.PushManager.getInstance().initialize(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public SpUtil getSpUtil() {
        return spUtil;
    }

    /**
     * True until the welcome screen has been shown once.
     */
    public boolean isFirstEnter() {
        // Only the stored text "1" counts as shown. Because the comparison starts from the
        // literal, a null result also yields true instead of throwing.
        return !"1".equals(spUtil.getString("welcome_shown"));
    }

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Push has no service on this machine: its stand-ins take the call (see README).
     */
    public static void reInitPush(Context context) {
        // Uses the application context, so the push SDK is not handed the calling Activity.
        com.igexin.sdk.PushManager.getInstance().initialize(context.getApplicationContext());
    }

    public LinkedTreeMap getLinkedTreeMap() {
        return linkedTreeMap;
    }

    public void setLinkedTreeMap(LinkedTreeMap linkedTreeMap) {
        this.linkedTreeMap = linkedTreeMap;
    }

    public ArrayList<LinkedTreeMap> getlinkedTreeMapList() {
        return linkedTreeMapList;
    }

    public void setlinkedTreeMapList(ArrayList<LinkedTreeMap> linkedTreeMapList) {
        this.linkedTreeMapList = linkedTreeMapList;
    }

    public CostModel getCostModel() {
        return costModel;
    }

    public void setCostModel(CostModel costModel) {
        this.costModel = costModel;
    }

    public IncomeModel getIncomeModel() {
        return incomeModel;
    }

    public void setIncomeModel(IncomeModel incomeModel) {
        this.incomeModel = incomeModel;
    }

    public PrizeModel getPrizeModel() {
        return prizeModel;
    }

    public void setPrizeModel(PrizeModel prizeModel) {
        this.prizeModel = prizeModel;
    }

    public OrderDetailBean getOrderDetailBean() {
        return orderDetailBean;
    }

    public void setOrderDetailBean(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public void setUserListModel(UserListModel userListModel) {
        this.userListModel = userListModel;
    }
}
