// Stand-in for AMap's LocationSource: the app's source of the my-location point; the map activates it when its location layer is enabled and hands it a listener for the fixes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
