// Stand-in for AMap's BitmapDescriptorFactory: marker pictures from the app's drawables, or a plain pin of the given hue.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, 0);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }
}
