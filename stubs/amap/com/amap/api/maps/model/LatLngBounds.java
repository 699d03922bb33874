// Stand-in for the AMap map SDK's LatLngBounds: the box round the points included, which carries nothing as no map is
// drawn; as in the SDK, it needs at least one point.
package com.amap.api.maps.model;

public final class LatLngBounds {
    LatLngBounds() {
    }

    public static final class Builder {
        private boolean included;

        public Builder include(LatLng p) {
            included = true;
            return this;
        }

        public LatLngBounds build() {
            if (!included) throw new IllegalStateException("no included points");
            return new LatLngBounds();
        }
    }
}
