package com.evletix.model;

/**
 * Response envelope whose data is read as text (callers parse it themselves, e.g. as a JSONArray).
 */
public class ResultStrModel extends BaseModel {

    private Integer status;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
