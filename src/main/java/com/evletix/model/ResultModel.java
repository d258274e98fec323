/*
 * Carries a status code, a message and one data object of the caller's type T.
 */
package com.evletix.model;

/**
 * Response envelope whose data is one object of type T.
 */
public class ResultModel<T> extends BaseModel {

    /**
     * A null status throws NullPointerException when unboxed, so check it for null before
     * comparing it with an int.
     */
    private Integer status;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
