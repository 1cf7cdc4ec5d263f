// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of one MapView. It keeps its status and what was added to it (overlays, tile layers,
 * heat maps); the overlays and heat maps can be read back.
 */
public final class BaiduMap {

    /** Told when the map has finished loading. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private MapStatus mapStatus = new MapStatus.Builder().build();
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<HeatMap> heatMaps = new ArrayList<>();

    BaiduMap() {
    }

    public synchronized void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.getMapStatus();
        }
    }

    /**
     * Baidu's addOverlay returns the Overlay it draws; this one returns nothing and only keeps the
     * options for getOverlays.
     */
    public synchronized void addOverlay(OverlayOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options must not be null");
        }
        overlays.add(options);
    }

    public synchronized List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public synchronized TileOverlay addTileLayer(TileOverlayOptions options) {
        if (options == null || options.getTileProvider() == null) {
            throw new IllegalArgumentException("a tile layer needs a tile provider");
        }
        TileOverlay layer = new TileOverlay(this);
        tileOverlays.add(layer);
        return layer;
    }

    synchronized void removeTileOverlay(TileOverlay layer) {
        tileOverlays.remove(layer);
    }

    public synchronized void addHeatMap(HeatMap heatMap) {
        if (heatMap == null) {
            throw new IllegalArgumentException("heatMap must not be null");
        }
        heatMaps.add(heatMap);
    }

    public synchronized List<HeatMap> getHeatMaps() {
        return Collections.unmodifiableList(new ArrayList<>(heatMaps));
    }

    /** Removes the overlays and heat maps; tile layers stay until removed themselves. */
    public synchronized void clear() {
        overlays.clear();
        heatMaps.clear();
    }
}
