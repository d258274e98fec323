package com.evletix.model;

/**
 * Envelope of the update check: code 0 is success.
 */
public class ResultRefeshModel<T> extends BaseModel {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
