/*
 * Checks ECommerceStasActivity, a two-page report. Page 0 charts order counts from
 * findHotelOrder.jhtml.json and page 1 charts trade amounts from findHotelAmount.jhtml.json, each
 * in week, month and year rows. Each test launches the screen, waits until the rows are filled,
 * and reads the plotted values back out of the achartengine GraphicalView in each row. The tests
 * cover scaling of large amounts, pulls that replace charts instead of stacking them, toasts for
 * bad codes and for failed or empty answers, and answers that arrive after the screen is gone.
 */
package fensaro.xqsmanager.Chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.home.statistic.ReportScreens;

public class ECommerceStasActivityTest extends BackendTest {

	private static ECommerceStasActivity launch() {
		return ReportScreens.launch(ECommerceStasActivity.class, "民宿经营收入统计", 5);
	}

	/** The root view of page 0 (orders) or 1 (trade amount). */
	private static View page(ECommerceStasActivity activity, int position) {
		// FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
		// id>:<position>". Looking the tag up returns the live page instead of a new fragment, and
		// it gives null, and so a NullPointerException, if that page is not yet created.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_footfall + ":" + position).getView();
	}

	private static double[] ys(View page, int container) {
		LinearLayout lin = (LinearLayout) page.findViewById(container);
		// The chart is taken as the row's last child, and series 0 holds its values.
		XYSeries s = ((GraphicalView) lin.getChildAt(lin.getChildCount() - 1)).getDataset().getSeriesAt(0);
		double[] y = new double[s.getItemCount()];
		for (int i = 0; i < y.length; i++) {
			y[i] = s.getY(i);
		}
		return y;
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static boolean loaded(ECommerceStasActivity a, int position) {
		// A filled row has exactly two children. A refresh that added a second chart would make
		// three, so a doubled row is not reported as loaded.
		return ((LinearLayout) page(a, position).findViewById(R.id.lin_year)).getChildCount() == 2;
	}

	@Test
	public void showsOrdersAndTradeAmounts() {
		final ECommerceStasActivity activity = launch();
		waitUntil(() -> loaded(activity, 0) && loaded(activity, 1));
		View orders = page(activity, 0);
		// Delta 0 means the values must match exactly, seven of them for the week row.
		assertArrayEquals(new double[] {18, 15, 21, 24, 38, 52, 41}, ys(orders, R.id.lin_week), 0);
		assertEquals(12, ys(orders, R.id.lin_year).length);
		assertEquals("单", text(orders, R.id.tv_unit01));
		View trade = page(activity, 1);
		// The sample amounts are 300 times the order counts of the same day; for example, 18
		// orders give 5400.
		assertArrayEquals(new double[] {5400, 4500, 6300, 7200, 11400, 15600, 12300}, ys(trade, R.id.lin_week), 0);
		assertEquals("元", text(trade, R.id.tv_unit01));
		assertEquals("元", text(trade, R.id.tv_unit03));
	}

	@Test
	public void yearAmountsAbove100MillionAreScaled() throws Exception {
		// Only a year list is given, so the week row has no data and is hidden, as the last
		// assertion checks.
		answer("findHotelAmount.jhtml.json", "{\"code\":0,\"data\":{\"year\":{\"xLable\":[\"1月\",\"2月\"],"
				+ "\"value\":[250000000.0,50000000.0]}}}");
		final ECommerceStasActivity activity = launch();
		waitUntil(() -> loaded(activity, 1));
		View trade = page(activity, 1);
		// Values above 100 million are divided by 100 million: 250000000 becomes 2.5 and 50000000
		// becomes 0.5. The axis maximum follows the largest scaled value, and the unit label
		// changes with the scaling.
		assertArrayEquals(new double[] {2.5, 0.5}, ys(trade, R.id.lin_year), 1e-9);
		LinearLayout year = (LinearLayout) trade.findViewById(R.id.lin_year);
		assertEquals(2.5, ((XYMultipleSeriesRenderer) ((GraphicalView) year.getChildAt(1)).getRenderer()).getYAxisMax(), 1e-9);
		assertEquals("万万", text(trade, R.id.tv_unit01));
		assertEquals(View.GONE, trade.findViewById(R.id.lin_week).getVisibility());
	}

	@Test
	public void pullShowsOneChartARowWithTheNewValues() throws Exception {
		final ECommerceStasActivity activity = launch();
		waitUntil(() -> loaded(activity, 0) && loaded(activity, 1));
		// The same body serves both endpoints, so row i plots 7 + i on both pages: week 7, month
		// 8, year 9.
		String json = "{\"code\":0,\"data\":{\"day\":{\"xLable\":[\"周一\"],\"value\":[7.0]},"
				+ "\"month\":{\"xLable\":[\"1日\"],\"value\":[8.0]},\"year\":{\"xLable\":[\"1月\"],\"value\":[9.0]}}}";
		answer("findHotelOrder.jhtml.json", json);
		answer("findHotelAmount.jhtml.json", json);
		for (int position = 0; position <= 1; position++) {
			ReportScreens.pull(page(activity, position).findViewById(R.id.refresh_trend));
		}
		// The new year value of 9 on both pages shows that both pulls have been answered and
		// drawn.
		waitUntil(() -> ys(page(activity, 0), R.id.lin_year)[0] == 9 && ys(page(activity, 1), R.id.lin_year)[0] == 9);
		int[] rows = {R.id.lin_week, R.id.lin_month, R.id.lin_year};
		for (int position = 0; position <= 1; position++) {
			for (int i = 0; i < rows.length; i++) {
				LinearLayout row = (LinearLayout) page(activity, position).findViewById(rows[i]);
				// Two children means the refresh replaced the old chart instead of adding another
				// one.
				assertEquals(2, row.getChildCount());
				assertArrayEquals(new double[] {7 + i}, ys(page(activity, position), rows[i]), 0);
			}
		}
	}

	@Test
	public void failedPullClosesTheHeader() throws Exception {
		final ECommerceStasActivity activity = launch();
		waitUntil(() -> loaded(activity, 0) && loaded(activity, 1));
		answer("findHotelOrder.jhtml.json", "{\"code\":1}");
		// Code 1 ends in the data-error toast, and the removed answer makes the request fail,
		// which shows the network-error toast.
		answer("findHotelAmount.jhtml.json", null);
		for (int position = 0; position <= 1; position++) {
			View refresh = page(activity, position).findViewById(R.id.refresh_trend);
			// headerTop before the pull is the hidden header's position. Its return there shows
			// that the header closes even when the request fails.
			int hidden = ReportScreens.headerTop(refresh);
			ReportScreens.pull(refresh);
			waitUntil(() -> ReportScreens.headerTop(refresh) == hidden);
		}
		assertTrue(ShadowToast.showedToast("数据错误"));
		assertTrue(ShadowToast.showedToast("网络错误"));
	}

	@Test
	public void badCodeAndFailedRequestShowToasts() throws Exception {
		answer("findHotelOrder.jhtml.json", "{\"code\":1}");
		answer("findHotelAmount.jhtml.json", null);
		launch();
		// Both requests go out at launch. Waiting for two toasts means both have been answered.
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.showedToast("数据错误"));
		assertTrue(ShadowToast.showedToast("网络错误"));
	}

	@Test
	public void leavingBeforeAPullIsAnsweredDropsTheAnswer() {
		// Built without title or index extras, yet both pages still load, as the wait below
		// requires.
		ActivityController<ECommerceStasActivity> controller = Robolectric.buildActivity(ECommerceStasActivity.class).setup();
		final ECommerceStasActivity activity = controller.get();
		waitUntil(() -> loaded(activity, 0) && loaded(activity, 1));
		for (int position = 0; position <= 1; position++) {
			ReportScreens.pull(page(activity, position).findViewById(R.id.refresh_trend));
		}
		// The screen is destroyed while both pulls are still pending. The looper then keeps
		// running for 1.5 s so the late answers arrive, and the test passes if handling them
		// throws nothing.
		controller.pause().stop().destroy();
		final long end = System.currentTimeMillis() + 1500;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void emptyBodyShowsDataError() throws Exception {
		answer("findHotelOrder.jhtml.json", "");
		answer("findHotelAmount.jhtml.json", "");
		launch();
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		// Both failures show the same text, so checking the latest toast covers either one.
		assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
		// An empty body still closes the loading dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyValueListHidesItsRow() throws Exception {
		// Day and month get empty lists while the year keeps one value, so loaded still becomes
		// true and only the first two rows should hide.
		String json = "{\"code\":0,\"data\":{\"day\":{\"xLable\":[],\"value\":[]},"
				+ "\"month\":{\"xLable\":[],\"value\":[]},\"year\":{\"xLable\":[\"1月\"],\"value\":[9.0]}}}";
		answer("findHotelOrder.jhtml.json", json);
		answer("findHotelAmount.jhtml.json", json);
		final ECommerceStasActivity activity = launch();
		waitUntil(() -> loaded(activity, 0) && loaded(activity, 1));
		for (int position = 0; position <= 1; position++) {
			assertEquals(View.GONE, page(activity, position).findViewById(R.id.lin_week).getVisibility());
			assertEquals(View.GONE, page(activity, position).findViewById(R.id.lin_month).getVisibility());
		}
	}
}
