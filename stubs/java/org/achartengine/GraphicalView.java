// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Map;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * A view showing one chart made by ChartFactory. It keeps the data and renderer it was made from
 * and draws them plainly: bars, lines or pie slices scaled to its size.
 */
public class GraphicalView extends View {

    /** Which kind of chart the view shows. */
    public enum Kind { BAR, LINE, PIE }

    private final Kind kind;
    private final XYMultipleSeriesDataset dataset;
    private final CategorySeries categorySeries;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Takes the data and renderer directly; AChartEngine's public constructor takes a chart object
     * and draws through it.
     */
    GraphicalView(Context context, Kind kind, XYMultipleSeriesDataset dataset,
            CategorySeries categorySeries, DefaultRenderer renderer) {
        super(context);
        this.kind = kind;
        this.dataset = dataset;
        this.categorySeries = categorySeries;
        this.renderer = renderer;
    }

    /** The XY data of a bar or line chart; null for a pie chart. */
    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    /** The slices of a pie chart; null for a bar or line chart. */
    public CategorySeries getCategorySeries() {
        return categorySeries;
    }

    /** The renderer; an XYMultipleSeriesRenderer for bar and line charts. */
    public DefaultRenderer getRenderer() {
        return renderer;
    }

    /**
     * Wraps the index round the series renderers and falls back to blue when there are none;
     * AChartEngine's factory refuses a chart whose renderer count does not match its data.
     */
    private int colorOf(int index) {
        int n = renderer.getSeriesRendererCount();
        return n == 0 ? Color.BLUE : renderer.getSeriesRendererAt(index % n).getColor();
    }

    /**
     * Draws no legend, chart title, numeric axis labels or value labels, and handles no touch, so
     * the renderer's zoom, pan and click settings change nothing here, unlike AChartEngine.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (kind == Kind.PIE) {
            drawPie(canvas);
        } else {
            drawXY(canvas);
        }
    }

    private void drawPie(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        int[] m = renderer.getMargins();
        float left = m[1], top = m[0];
        float right = getWidth() - m[3], bottom = getHeight() - m[2];
        float size = Math.min(right - left, bottom - top);
        if (size <= 0) {
            return;
        }
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        double total = 0;
        for (int i = 0; i < categorySeries.getItemCount(); i++) {
            total += Math.max(0, categorySeries.getValue(i));
        }
        if (total <= 0) {
            return;
        }
        float angle = renderer.getStartAngle();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < categorySeries.getItemCount(); i++) {
            float sweep = (float) (360.0 * Math.max(0, categorySeries.getValue(i)) / total);
            paint.setColor(colorOf(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }

    private void drawXY(Canvas canvas) {
        XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) renderer;
        if (r.isApplyBackgroundColor()) {
            canvas.drawColor(r.getMarginsColor());
        }
        int[] m = r.getMargins();
        float left = m[1], top = m[0];
        float right = getWidth() - m[3], bottom = getHeight() - m[2];
        if (right <= left || bottom <= top) {
            return;
        }
        // Axis limits: those set on the renderer, else the data's own range.
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
        double minY = 0, maxY = Double.NEGATIVE_INFINITY;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (!Double.isNaN(r.getXAxisMin())) minX = r.getXAxisMin();
        if (!Double.isNaN(r.getXAxisMax())) maxX = r.getXAxisMax();
        if (!Double.isNaN(r.getYAxisMin())) minY = r.getYAxisMin();
        if (!Double.isNaN(r.getYAxisMax())) maxY = r.getYAxisMax();
        if (!(maxX > minX)) {
            minX -= 0.5;
            maxX = minX + 1;
        }
        if (!(maxY > minY)) {
            maxY = minY + 1;
        }
        float xScale = (float) ((right - left) / (maxX - minX));
        float yScale = (float) ((bottom - top) / (maxY - minY));

        paint.setStrokeWidth(1f);
        if (r.isShowGrid()) {
            paint.setColor(r.getGridColor());
            int lines = Math.max(1, r.getYLabels());
            for (int i = 1; i <= lines; i++) {
                float y = bottom - (bottom - top) * i / lines;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        paint.setColor(r.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        int count = dataset.getSeriesCount();
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            paint.setColor(colorOf(s));
            if (kind == Kind.BAR) {
                paint.setStyle(Paint.Style.FILL);
                float group = (float) (xScale / (1 + r.getBarSpacing()));
                float bar = group / Math.max(1, count);
                for (int i = 0; i < series.getItemCount(); i++) {
                    float cx = left + (float) ((series.getX(i) - minX) * xScale);
                    float l = cx - group / 2f + s * bar;
                    float y = bottom - (float) ((series.getY(i) - minY) * yScale);
                    canvas.drawRect(l, Math.min(y, bottom), l + bar, Math.max(y, bottom), paint);
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                if (s < r.getSeriesRendererCount()
                        && r.getSeriesRendererAt(s) instanceof XYSeriesRenderer) {
                    paint.setStrokeWidth(((XYSeriesRenderer) r.getSeriesRendererAt(s)).getLineWidth());
                }
                for (int i = 1; i < series.getItemCount(); i++) {
                    canvas.drawLine(
                            left + (float) ((series.getX(i - 1) - minX) * xScale),
                            bottom - (float) ((series.getY(i - 1) - minY) * yScale),
                            left + (float) ((series.getX(i) - minX) * xScale),
                            bottom - (float) ((series.getY(i) - minY) * yScale), paint);
                }
                paint.setStrokeWidth(1f);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(r.getLabelsColor());
        paint.setTextSize(r.getLabelsTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            float x = left + (float) ((label.getKey() - minX) * xScale);
            if (x >= left && x <= right) {
                canvas.drawText(label.getValue(), x,
                        bottom + r.getLabelsTextSize() + r.getXLabelsPadding(), paint);
            }
        }
    }
}
