// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of an XY (bar or line) chart. An axis limit left unset is NaN, and the chart then
 * takes that limit from the data.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private double xAxisMin = Double.NaN;
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private int xLabels = 5;
    private int yLabels = 5;
    private int axesColor = Color.LTGRAY;
    private int gridColor = Color.argb(75, 200, 200, 200);
    private boolean showGrid;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private float yLabelsPadding;
    private float xLabelsAngle;
    private float xLabelsPadding;
    private double barSpacing;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private double[] panLimits;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;
    private int marginsColor = Color.TRANSPARENT;
    private final TreeMap<Double, String> xTextLabels = new TreeMap<>();

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    /** How many numeric x labels to show; 0 leaves only the text labels. */
    public void setXLabels(int count) {
        // Stored but never read: GraphicalView here draws no numeric x labels at any count, only
        // the text labels, whereas AChartEngine draws this many numbers.
        xLabels = count;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    /** Alignment of the y labels; the second argument names the y scale (only 0 is used). */
    public void setYLabelsAlign(Paint.Align align, int scale) {
        // The scale argument is ignored and one alignment is kept; AChartEngine keeps an alignment
        // per y scale.
        yLabelsAlign = align;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public void setXLabelsAngle(float angle) {
        // Stored only; the text labels are drawn level, while AChartEngine rotates x labels by
        // this angle.
        xLabelsAngle = angle;
    }

    public void setXLabelsPadding(float padding) {
        xLabelsPadding = padding;
    }

    public float getXLabelsPadding() {
        return xLabelsPadding;
    }

    /** Space between bar groups, as a fraction of one bar group's width. */
    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panXEnabled = x;
        panYEnabled = y;
        setPanEnabled(x || y);
    }

    /** Pan limits: x min, x max, y min, y max. */
    public void setPanLimits(double[] limits) {
        // Copied and kept but never read, since this stub's view does no panning, unlike
        // AChartEngine, which stops a pan at these limits.
        panLimits = limits == null ? null : limits.clone();
    }

    public void setZoomEnabled(boolean x, boolean y) {
        zoomXEnabled = x;
        zoomYEnabled = y;
        setZoomEnabled(x || y);
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    /** Shows text at position x of the x axis; a later text for the same x replaces it. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    /** The text labels by x position, in ascending x. */
    public Map<Double, String> getXTextLabels() {
        return Collections.unmodifiableMap(xTextLabels);
    }
}
