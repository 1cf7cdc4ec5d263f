// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** A change of map status, applied by BaiduMap.setMapStatus. */
public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    public MapStatus getMapStatus() {
        return status;
    }
}
