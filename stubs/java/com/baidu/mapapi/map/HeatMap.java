// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A heat map layer made from a list of points. */
public final class HeatMap {
    private final List<LatLng> data;

    private HeatMap(List<LatLng> data) {
        this.data = Collections.unmodifiableList(data);
    }

    public List<LatLng> getData() {
        return data;
    }

    public static final class Builder {
        private List<LatLng> data;

        /** The points of the heat map; null points are left out. */
        public Builder data(Collection<LatLng> points) {
            if (points == null) {
                throw new IllegalArgumentException("points must not be null");
            }
            List<LatLng> copy = new ArrayList<>();
            for (LatLng p : points) {
                if (p != null) {
                    copy.add(p);
                }
            }
            data = copy;
            return this;
        }

        public HeatMap build() {
            if (data == null) {
                throw new IllegalStateException("no data was given");
            }
            return new HeatMap(data);
        }
    }
}
