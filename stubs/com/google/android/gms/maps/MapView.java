// Stands in for Maps' MapView (com.google.android.gms:play-services-maps): a plain light background
// with a dot for each visible marker (its icon when it has one) where the camera puts it; a tap on a
// dot clicks that marker. No tiles are fetched.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private float[] screenPoint(Marker marker) {
        CameraPosition camera = map.getCameraPosition();
        double worldPx = WebMercator.TILE * Math.pow(2, camera.zoom);
        double x = (WebMercator.x(marker.getPosition().longitude) - WebMercator.x(camera.target.longitude)) * worldPx + getWidth() / 2.0;
        double y = (WebMercator.y(marker.getPosition().latitude) - WebMercator.y(camera.target.latitude)) * worldPx + getHeight() / 2.0;
        return new float[]{(float) x, (float) y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = 6 * getResources().getDisplayMetrics().density;
        // Markers are drawn in the order they were added, with no regard to zIndex, whereas Maps
        // stacks markers by zIndex.
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = screenPoint(marker);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            } else {
                paint.setColor(Color.rgb(0xC6, 0x28, 0x28));
                canvas.drawCircle(p[0], p[1], r, paint);
            }
        }
    }

    /**
     * Only a release within 24 dp of a dot counts, as a click on that marker; unlike Maps, drags
     * and pinches never move the camera here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float reach = 24 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = screenPoint(marker);
            if (Math.hypot(p[0] - event.getX(), p[1] - event.getY()) <= reach) {
                map.clickMarker(marker);
                return true;
            }
        }
        return true;
    }
}
