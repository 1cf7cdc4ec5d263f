/*
 * Tests the booking-distribution report's week, month and year pies. It also checks that a pull
 * with no refresh listener lets the header return to its hidden position, and it covers the shared
 * toast paths.
 */
package fensaro.xqsmanager.home.statistic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.junit.Test;

import fensaro.ptmanager.R;

public class HomestayActivityTest extends ReportScreens {

	@Test
	public void showsDayMonthAndYearPies() {
		HomestayActivity activity = launch(HomestayActivity.class, "游客预订分布", 6);
		final LinearLayout year = (LinearLayout) activity.findViewById(R.id.ll_year);
		// Waits until the year box holds its pie as its second child.
		waitUntil(() -> year.getChildCount() == 2);
		LinearLayout week = (LinearLayout) activity.findViewById(R.id.ll_week);
		// The texts of the boxes' shared parent give the three section titles in order.
		assertEquals("[本周预订分布, 本月预订分布, 本年预订分布]", texts((View) week.getParent()).toString());
		CategorySeries pie = ((GraphicalView) week.getChildAt(1)).getCategorySeries();
		assertEquals(5, pie.getItemCount());
		assertEquals("民宿32.5%", pie.getCategory(0));
		assertEquals(8.5, pie.getValue(4), 0);
		assertEquals(27.9, ((GraphicalView) year.getChildAt(1)).getCategorySeries().getValue(0), 0);
	}

	@Test
	public void pullWithNoListenerLetsTheHeaderGoBackUp() {
		HomestayActivity activity = launch(HomestayActivity.class, "游客预订分布", 6);
		View refresh = activity.findViewById(R.id.refresh_look);
		// Reading the hidden margin first gives the value the header must return to.
		int hidden = headerTop(refresh);
		pull(refresh);
		assertEquals(hidden, headerTop(refresh));
	}

	@Test
	public void badCodeAndFailedRequestShowToasts() throws Exception {
		toastsOnBadCodeAndFailure(HomestayActivity.class, "findOrderCount.jhtml.json");
	}
}
