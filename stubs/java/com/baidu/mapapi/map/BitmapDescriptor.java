// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** An image for the map, named by its drawable resource id. */
public final class BitmapDescriptor {
    /**
     * Only an id; Baidu's BitmapDescriptor holds a decoded Bitmap.
     */
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
