/*
 * Carries a status code, a message and a list whose element type T the caller fixes.
 */
package com.evletix.model;

import java.util.List;

/**
 * Response envelope whose data is a list of T.
 */
public class ResultListModel<T> extends BaseModel {

    /**
     * This is an Integer rather than an int, so an absent status stays null. Unboxing it, as in
     * status == 0, then throws NullPointerException.
     */
    private Integer status;
    private String msg;
    private List<T> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
