package com.evletix.model;

/**
 * Pre-created payment: its serial number and the QR code link to pay with.
 */
public class PreModel extends BaseModel {

    private String sn;
    private String qrcode;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
