package fensaro.xqsmanager.customlinecharts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import fensaro.ptmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: each line is a list of Units drawn left to right across the view, scaled so the
 * largest value reaches the top of the plot area. The x labels come from the first line.
 */
public class SuitLines extends View {
	private static final int CURVE = 0;
	private static final int DASHED = 0;

	private final List<List<Unit>> lines = new ArrayList<List<Unit>>();
	private final List<Integer> lineColors = new ArrayList<Integer>();
	private int[] oneLineColors;
	private boolean segment;
	private boolean dashed;
	private int countOfY;
	private float progress = 1f;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint xyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SuitLines(Context context) {
		this(context, null);
	}

	public SuitLines(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.suitlines);
		xyPaint.setTextSize(a.getDimension(R.styleable.suitlines_xySize, 24f));
		xyPaint.setColor(a.getColor(R.styleable.suitlines_xyColor, Color.GRAY));
		segment = a.getInt(R.styleable.suitlines_lineType, CURVE) != CURVE;
		dashed = a.getInt(R.styleable.suitlines_lineStyle, 1) == DASHED;
		countOfY = a.getInt(R.styleable.suitlines_countOfY, 5);
		a.recycle();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4f);
		oneLineColors = new int[] { Color.parseColor("#07b5cf"), Color.parseColor("#07b5cf") };
	}

	/** Shows one line, drawn in from left to right. */
	public void feedWithAnim(List<Unit> units) {
		List<List<Unit>> one = new ArrayList<List<Unit>>();
		one.add(units);
		feed(one, new ArrayList<Integer>(), true);
	}

	/** true draws straight segments between points, false smooth curves. */
	public void setLineForm(boolean isSegment) {
		segment = isSegment;
		invalidate();
	}

	/** Colours of a single line, as a gradient from the first to the last. */
	public void setDefaultOneLineColor(int[] colors) {
		oneLineColors = colors;
		invalidate();
	}

	private void feed(List<List<Unit>> data, List<Integer> colors, boolean anim) {
		lines.clear();
		lines.addAll(data);
		lineColors.clear();
		lineColors.addAll(colors);
		if (anim) {
			ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(500);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					progress = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		} else {
			progress = 1f;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (lines.isEmpty() || lines.get(0).isEmpty()) {
			return;
		}
		float textH = xyPaint.getTextSize();
		float left = getPaddingLeft() + textH;
		float right = getWidth() - getPaddingRight() - textH;
		float top = getPaddingTop() + textH;
		float bottom = getHeight() - getPaddingBottom() - 2 * textH;
		float max = 0;
		int points = 0;
		for (List<Unit> line : lines) {
			points = Math.max(points, line.size());
			for (Unit unit : line) {
				max = Math.max(max, unit.getValue());
			}
		}
		if (max <= 0) {
			max = 1;
		}
		float step = points > 1 ? (right - left) / (points - 1) : 0;
		for (int i = 0; i <= countOfY; i++) {
			float y = bottom - (bottom - top) * i / Math.max(countOfY, 1);
			canvas.drawLine(left, y, right, y, xyPaint);
		}
		List<Unit> first = lines.get(0);
		for (int i = 0; i < first.size(); i++) {
			String label = first.get(i).getXLabel();
			if (label != null) {
				canvas.drawText(label, left + step * i - xyPaint.measureText(label) / 2, bottom + 1.5f * textH, xyPaint);
			}
		}
		linePaint.setPathEffect(dashed ? new DashPathEffect(new float[] { 10f, 6f }, 0) : null);
		for (int l = 0; l < lines.size(); l++) {
			List<Unit> line = lines.get(l);
			if (l < lineColors.size()) {
				linePaint.setShader(null);
				linePaint.setColor(lineColors.get(l));
			} else if (oneLineColors.length > 1) {
				linePaint.setShader(new LinearGradient(left, 0, right, 0, oneLineColors, null, Shader.TileMode.CLAMP));
			} else {
				linePaint.setShader(null);
				linePaint.setColor(oneLineColors[0]);
			}
			int shown = Math.max(1, Math.round(line.size() * progress));
			Path path = new Path();
			float prevX = 0, prevY = 0;
			for (int i = 0; i < shown && i < line.size(); i++) {
				float x = left + step * i;
				float y = bottom - (bottom - top) * line.get(i).getValue() / max;
				if (i == 0) {
					path.moveTo(x, y);
				} else if (segment) {
					path.lineTo(x, y);
				} else {
					float midX = (prevX + x) / 2;
					path.cubicTo(midX, prevY, midX, y, x, y);
				}
				prevX = x;
				prevY = y;
			}
			if (shown == 1) {
				path.lineTo(prevX + 1, prevY);
			}
			canvas.drawPath(path, linePaint);
		}
	}

	/** Collects several lines, each with its own colour, for one chart. */
	public static class LineBuilder {
		private final List<List<Unit>> data = new ArrayList<List<Unit>>();
		private final List<Integer> colors = new ArrayList<Integer>();

		public LineBuilder add(List<Unit> units, int color) {
			data.add(units);
			colors.add(color);
			return this;
		}

		public void build(SuitLines suitLines, boolean anim) {
			suitLines.feed(data, colors, anim);
		}
	}
}
