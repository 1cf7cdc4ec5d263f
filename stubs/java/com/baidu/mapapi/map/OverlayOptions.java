// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** Something drawn over the map, as added with BaiduMap.addOverlay. */
public abstract class OverlayOptions {
}
