// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Chart-wide settings and the per-series renderers, kept as they are set. */
public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<>();
    private float labelsTextSize = 10f;
    private float legendTextSize = 12f;
    private float chartTitleTextSize = 15f;
    private int labelsColor = Color.LTGRAY;
    private int backgroundColor = Color.BLACK;
    private boolean applyBackgroundColor;
    private boolean displayValues;
    private boolean showLabels = true;
    private boolean fitLegend;
    private boolean zoomButtonsVisible;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private boolean clickEnabled;
    private boolean inScroll;
    private float startAngle;
    private int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setDisplayValues(boolean display) {
        // Like the legend size, title size, zoom, pan and click settings, this is only stored:
        // GraphicalView in these stubs never reads it, while AChartEngine acts on each.
        displayValues = display;
    }

    public void setShowLabels(boolean show) {
        showLabels = show;
    }

    public void setFitLegend(boolean fit) {
        fitLegend = fit;
    }

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setInScroll(boolean inScroll) {
        this.inScroll = inScroll;
    }

    /** Angle in degrees where the first pie slice starts (0 = three o'clock, clockwise). */
    public void setStartAngle(float angle) {
        startAngle = angle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    /** Margins in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        // Copies the array and turns null into four zeros; AChartEngine keeps the caller's array
        // itself.
        this.margins = margins == null ? new int[4] : margins.clone();
    }

    public int[] getMargins() {
        // Returns a copy, so changing it leaves the margins as they are; AChartEngine hands back
        // its own array.
        return margins.clone();
    }
}
