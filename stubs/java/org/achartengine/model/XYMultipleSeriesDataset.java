// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one XY chart, in the order they were added. */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    public synchronized void addSeries(XYSeries s) {
        series.add(s);
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
