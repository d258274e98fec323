/*
 * Converts coordinates between two map coordinate systems. Both directions convert the point to a
 * radius and angle, nudge each by a small sine or cosine term, then convert back to x/y. Only the
 * forward conversion rounds its output, to 6 decimal places.
 */
package com.evletix.utils;

import java.math.BigDecimal;

/**
 * 坐标转换: GCJ-02 (高德) to BD-09 (百度), and back.
 */
public class CoodinateCovertor {

    private static final double x_pi = Math.PI * 3000.0 / 180.0;

    public static LngLat bd_encrypt(LngLat lngLat_gd) {
        double x = lngLat_gd.getLongitude();
        double y = lngLat_gd.getLantitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        // The offsets are added after the polar step. dataDigit rounds each axis half-up to 6
        // decimals.
        return new LngLat(dataDigit(6, z * Math.cos(theta) + 0.0065), dataDigit(6, z * Math.sin(theta) + 0.006));
    }

    public static LngLat bd_decrypt(LngLat lngLat_bd) {
        // The offsets are removed first, and the nudges are subtracted and computed from the
        // shifted point. The result is not rounded.
        double x = lngLat_bd.getLongitude() - 0.0065;
        double y = lngLat_bd.getLantitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        return new LngLat(z * Math.cos(theta), z * Math.sin(theta));
    }

    private static double dataDigit(int digit, double in) {
        // setScale rounds half-up at the given number of decimals. For example, 0.1234567 at 6
        // digits gives 0.123457.
        return new BigDecimal(in).setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
