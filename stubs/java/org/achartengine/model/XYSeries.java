// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled list of (x, y) points in the order they were added. */
public class XYSeries {
    private final String title;
    private final List<Double> xs = new ArrayList<>();
    private final List<Double> ys = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        xs.add(x);
        ys.add(y);
    }

    public synchronized int getItemCount() {
        return xs.size();
    }

    public synchronized double getX(int index) {
        return xs.get(index);
    }

    public synchronized double getY(int index) {
        return ys.get(index);
    }
}
