// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/** What a tile layer shows (its provider) and where (its bounds). */
public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private LatLngBounds bounds;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.tileProvider = provider;
        return this;
    }

    public TileOverlayOptions setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
