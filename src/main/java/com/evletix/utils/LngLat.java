/*
 * A longitude/latitude pair that is set once in the constructor and is read only through its two
 * getters, with no setters.
 */
package com.evletix.utils;

/**
 * 经纬度
 */
public class LngLat {

    private double longitude;
    private double lantitude;

    public LngLat(double longitude, double lantitude) {
        this.longitude = longitude;
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLantitude() {
        return lantitude;
    }
}
