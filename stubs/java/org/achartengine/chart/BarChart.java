// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.chart;

/** Holds the bar layout kinds; the drawing itself is done by GraphicalView. */
public final class BarChart {

    /** How the bars of several series share one x position. */
    public enum Type {
        /** Bars of the series stand side by side. */
        DEFAULT
    }

    /**
     * Cannot be made or drawn here; in AChartEngine BarChart is a chart class that draws the bars,
     * and its Type also offers STACKED.
     */
    private BarChart() {
    }
}
