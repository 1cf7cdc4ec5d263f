// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** A tile layer added to a map; removeTileOverlay takes it off that map again. */
public final class TileOverlay {
    private final BaiduMap map;

    TileOverlay(BaiduMap map) {
        this.map = map;
    }

    public void removeTileOverlay() {
        map.removeTileOverlay(this);
    }
}
