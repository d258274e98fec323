/*
 * Holds X and Y tilt angles as two unparsed strings with plain accessors, on top of BaseModel.
 */
package com.evletix.model;

public class ZpModel extends BaseModel{
    //    X轴倾斜角度
    private String XStr;

    //    Y轴倾斜角度
    private String YStr;

    public String getXStr() {
        return XStr;
    }

    public void setXStr(String XStr) {
        this.XStr = XStr;
    }

    public String getYStr() {
        return YStr;
    }

    public void setYStr(String YStr) {
        this.YStr = YStr;
    }
}
