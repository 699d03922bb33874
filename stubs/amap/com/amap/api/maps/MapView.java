// Stand-in for the AMap map SDK's MapView (the real one is a native GL renderer). A plain view, inflatable from XML,
// that holds its AMap (its markers), draws no map and tells the AMap's load listener once it has a size.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE9E5DC);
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
}
