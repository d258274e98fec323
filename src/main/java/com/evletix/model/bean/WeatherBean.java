/*
 * Holds one weather entry for a city as thirteen String fields, each with a setter and getter that
 * pass the reference in or out unchanged. Nothing converts or checks the values, so temperatures,
 * dates and times stay as whatever text the caller supplied. Any field that is never set stays
 * null.
 */
package com.evletix.model.bean;

import com.evletix.model.BaseModel;

public class WeatherBean extends BaseModel {
    private String cityId;

    /**
     * Temperatures are strings, so comparing lowtemp with hightemp as text would order "10" before
     * "9"; parse them before any numeric check.
     */
    private String lowtemp;

    private String hightemp;

    private String lowimg;

    private String highimg;

    private String winds;

    /**
     * weathlevel and weathleveltext are separate fields that the setters never sync, so updating
     * one leaves the other stale.
     */
    private String weathlevel;

    private String datetime;

    private String weektime;

    private String weathleveltext;

    /**
     * Day and night times are kept apart from datetime and updateTime; none of them is derived
     * from another here.
     */
    private String timeday;

    private String timenight;

    private String updateTime;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setLowtemp(String lowtemp) {
        this.lowtemp = lowtemp;
    }

    public String getLowtemp() {
        return lowtemp;
    }

    public void setHightemp(String hightemp) {
        this.hightemp = hightemp;
    }

    public String getHightemp() {
        return hightemp;
    }

    public void setLowimg(String lowimg) {
        this.lowimg = lowimg;
    }

    public String getLowimg() {
        return lowimg;
    }

    public void setHighimg(String highimg) {
        this.highimg = highimg;
    }

    public String getHighimg() {
        return highimg;
    }

    public void setWinds(String winds) {
        this.winds = winds;
    }

    public String getWinds() {
        return winds;
    }

    public void setWeathlevel(String weathlevel) {
        this.weathlevel = weathlevel;
    }

    public String getWeathlevel() {
        return weathlevel;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setWeektime(String weektime) {
        this.weektime = weektime;
    }

    public String getWeektime() {
        return weektime;
    }

    public void setWeathleveltext(String weathleveltext) {
        this.weathleveltext = weathleveltext;
    }

    public String getWeathleveltext() {
        return weathleveltext;
    }

    public void setTimeday(String timeday) {
        this.timeday = timeday;
    }

    public String getTimeday() {
        return timeday;
    }

    public void setTimenight(String timenight) {
        this.timenight = timenight;
    }

    public String getTimenight() {
        return timenight;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

}
