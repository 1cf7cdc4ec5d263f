// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** Makes map status updates. */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        if (status == null) {
            throw new IllegalArgumentException("status must not be null");
        }
        return new MapStatusUpdate(status);
    }
}
