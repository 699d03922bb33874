// Stand-in for the AMap map SDK's MapView (the real one is a native GL renderer). A plain view, inflatable from XML,
// that draws its markers as dots on a blank ground (with the title of a marker whose info window is shown), tells
// the AMap's load listener once it has a size, and turns a tap into a marker click (a second tap on an open
// marker is an info window click) or a map click.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final float TAP_RADIUS = 40;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE9E5DC);
        paint.setTextSize(28);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.markers.clear();
        map.mapLoadedListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!loaded && r > l && b > t) {
            loaded = true;
            post(() -> {
                if (map.mapLoadedListener != null) map.mapLoadedListener.onMapLoaded();
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker m : map.markers) {
            float[] p = map.toScreen(m.getPosition());
            paint.setColor(Color.rgb(220, 50, 47));
            canvas.drawCircle(p[0], p[1], 12, paint);
            if (m.isInfoWindowShown() && m.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(m.getTitle(), p[0] + 16, p[1] - 16, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (e.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(e);
        Marker hit = null;
        for (Marker m : map.markers) {
            float[] p = map.toScreen(m.getPosition());
            if (Math.hypot(p[0] - e.getX(), p[1] - e.getY()) <= TAP_RADIUS) hit = m;
        }
        if (hit == null) {
            if (map.mapClickListener != null) map.mapClickListener.onMapClick(map.fromScreen(e.getX(), e.getY()));
        } else if (hit.isInfoWindowShown()) {
            if (map.infoWindowClickListener != null) map.infoWindowClickListener.onInfoWindowClick(hit);
        } else if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(hit)) {
            for (Marker m : map.markers) m.hideInfoWindow();
            if (map.infoWindowAdapter != null) map.infoWindowAdapter.getInfoWindow(hit);
            hit.showInfoWindow();
        }
        invalidate();
        return true;
    }
}
