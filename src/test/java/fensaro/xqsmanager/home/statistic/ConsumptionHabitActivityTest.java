/*
 * Tests the consumption-habit report: its year pie, its three month lines each drawn in its own
 * colour, and the shared toast paths for a bad code, a failed request and an empty body. The lines
 * are checked by drawing the view into a bitmap and counting pixels.
 */
package fensaro.xqsmanager.home.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.util.Constants;

public class ConsumptionHabitActivityTest extends ReportScreens {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsYearPieAndThreeMonthLines() {
		final ConsumptionHabitActivity activity = launch(ConsumptionHabitActivity.class, "游客消费习惯", 9);
		final LinearLayout year = (LinearLayout) activity.findViewById(R.id.ll_year);
		waitUntil(() -> year.getChildCount() == 2);
		CategorySeries pie = ((GraphicalView) year.getChildAt(1)).getCategorySeries();
		assertEquals("微信45.6%", pie.getCategory(0));
		assertEquals(20.2, pie.getValue(2), 0);

		View lines = activity.findViewById(R.id.sl_moth);
		assertEquals(View.VISIBLE, lines.getVisibility());
		// Runs the main looper's queued work for one second so the lines are ready before drawing.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Fixed 600 by 300 bounds give the view a size to draw into that matches the bitmap.
		lines.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		lines.layout(0, 0, 600, 300);
		Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
		lines.draw(new Canvas(bitmap));
		for (int line = 0; line < 3; line++) {
			// More than 100 pixels of exactly each of the first three Constants colours shows that
			// each line was drawn.
			assertTrue("line " + line, count(bitmap, Constants.colors[line]) > 100);
		}
	}

	private static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				// Matches exact ARGB values, so blended pixels at line edges are not counted.
				if (bitmap.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void badCodeAndFailedRequestShowToasts() throws Exception {
		toastsOnBadCodeAndFailure(ConsumptionHabitActivity.class, "findConsumptionHabits.jhtml.json");
	}

	@Test
	public void emptyBodyShowsTheFailureToast() throws Exception {
		toastsOnEmptyBody(ConsumptionHabitActivity.class, "findConsumptionHabits.jhtml.json");
	}
}
