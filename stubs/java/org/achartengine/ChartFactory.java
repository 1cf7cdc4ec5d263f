// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Makes chart views from a dataset and a renderer. */
public final class ChartFactory {

    private ChartFactory() {
    }

    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        check(dataset, renderer);
        // The type argument is ignored here, so bars always stand side by side; AChartEngine
        // builds a BarChart with it, and STACKED there piles the series.
        return new GraphicalView(context, GraphicalView.Kind.BAR, dataset, null, renderer);
    }

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        check(dataset, renderer);
        return new GraphicalView(context, GraphicalView.Kind.LINE, dataset, null, renderer);
    }

    public static GraphicalView getPieChartView(Context context, CategorySeries series,
            DefaultRenderer renderer) {
        check(series, renderer);
        return new GraphicalView(context, GraphicalView.Kind.PIE, null, series, renderer);
    }

    /**
     * Only null is rejected here; AChartEngine's factory also throws IllegalArgumentException when
     * the number of series, or of pie values, differs from the number of series renderers.
     */
    private static void check(Object data, Object renderer) {
        if (data == null || renderer == null) {
            throw new IllegalArgumentException("a chart needs both its data and its renderer");
        }
    }
}
