// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.renderer;

/** The look of one line series: colour and line width. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private float lineWidth = 1f;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
