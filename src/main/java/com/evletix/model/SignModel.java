/*
 * Groups sign-in totals with the list of SignListModel rows behind them. The three totals are
 * text, and the class never recomputes them from the rows, so they stay whatever the caller set.
 */
package com.evletix.model;

import java.util.List;

/**
 * 签到集合
 */
public class SignModel extends BaseModel {

    private String shifts_total;
    private String sign_total;
    private String hours_total;


    public String getShifts_total() {
        return shifts_total;
    }

    public void setShifts_total(String shifts_total) {
        this.shifts_total = shifts_total;
    }

    public String getHours_total() {
        return hours_total;
    }

    public void setHours_total(String hours_total) {
        this.hours_total = hours_total;
    }

    public String getSign_total() {
        return sign_total;
    }

    public void setSign_total(String sign_total) {
        this.sign_total = sign_total;
    }

    public List<SignListModel> getShifts() {
        return shifts;
    }

    public void setShifts(List<SignListModel> shifts) {
        this.shifts = shifts;
    }

    /**
     * Declared after its accessors; it is null until setShifts runs, and getShifts returns that
     * same list object.
     */
    private List<SignListModel> shifts;


}
