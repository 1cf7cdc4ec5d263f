// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

/** A tile provider whose tiles come from local files; getTile gives null for a missing tile. */
public abstract class FileTileProvider implements TileProvider {
    public abstract Tile getTile(int x, int y, int zoom);
}
