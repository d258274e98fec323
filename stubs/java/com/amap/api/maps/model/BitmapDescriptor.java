// Stand-in for AMap's BitmapDescriptor: the picture of a marker or of the my-location point, an app drawable or a plain pin colour.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    /** The drawable's resource id, or 0 for a pin of pinColor. */
    public final int resId;
    public final int pinColor;

    BitmapDescriptor(int resId, int pinColor) {
        this.resId = resId;
        this.pinColor = pinColor;
    }
}
