// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** Supplies the tiles of a tile layer for the zoom levels it covers. */
public interface TileProvider {
    int getMaxDisLevel();

    int getMinDisLevel();
}
