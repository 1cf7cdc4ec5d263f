// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/** An image laid over a latitude/longitude box, with a transparency from 0 (opaque) to 1. */
public final class GroundOverlayOptions extends OverlayOptions {
    private LatLngBounds bounds;
    private BitmapDescriptor image;
    private float transparency = 1f;

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        if (transparency < 0f || transparency > 1f) {
            throw new IllegalArgumentException("transparency must be between 0 and 1");
        }
        this.transparency = transparency;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }
}
