package com.evletix.model;

/**
 * Response envelope whose data is left as Gson builds it (maps, lists, numbers as Double).
 * status 0 is success, 1011 means the token is no longer valid.
 */
public class ResultObjectModel<T> extends BaseModel {

    private Integer status;
    private String msg;
    private Object data;
    private String total;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
