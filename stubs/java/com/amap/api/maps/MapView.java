// Stand-in for AMap's MapView (whose 3D map needs Android-only native libraries): a plain view that draws its AMap's markers and my-location point around the camera target (no map tiles here) and reports a tap as the LatLng under it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The lifecycle calls are empty in this stub, while AMap's MapView needs onCreate, onResume,
     * onPause and onDestroy forwarded to create, run, pause and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a tap, even at the end of a drag, and the stub has no pan or
        // pinch gestures, unlike AMap's map view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tapped(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                PointF p = toScreen(marker.getPosition());
                draw(canvas, marker.getIcon(), p, Color.RED);
                if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(marker.getTitle(), p.x - paint.measureText(marker.getTitle()) / 2, p.y - 30, paint);
                }
            }
        }
        if (map.getMyLocation() != null) {
            draw(canvas, map.getMyLocationStyle().getMyLocationIcon(),
                    toScreen(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude())), Color.BLUE);
        }
    }

    private void draw(Canvas canvas, BitmapDescriptor icon, PointF p, int fallback) {
        Bitmap bitmap = icon == null || icon.resId == 0 ? null : BitmapFactory.decodeResource(getResources(), icon.resId);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        } else {
            paint.setColor(icon == null ? fallback : icon.pinColor);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    /** Degrees per pixel at the camera's zoom level (256-pixel tiles, no projection). */
    private double scale() {
        // Tilt and bearing are ignored here, and latitude is scaled linearly, unlike AMap's map
        // projection.
        return 360 / (256 * Math.pow(2, map.getCameraPosition().zoom));
    }

    private PointF toScreen(LatLng latLng) {
        LatLng c = map.getCameraPosition().target;
        return new PointF((float) (getWidth() / 2 + (latLng.longitude - c.longitude) / scale()),
                (float) (getHeight() / 2 - (latLng.latitude - c.latitude) / scale()));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng c = map.getCameraPosition().target;
        return new LatLng(c.latitude - (y - getHeight() / 2) * scale(), c.longitude + (x - getWidth() / 2) * scale());
    }
}
