/*
 * Robolectric tests of the ticket-sales report. Its ViewPager holds a sales-trend page and two pie
 * pages, channel at 1 and origin at 2, which share one layout. pageRoot asks the pager's
 * BaseFragmentAdapter for a page's fragment view, which is null until that fragment has been
 * created, and pagePie reads the pie inside it. The tests check that tabs and pager move together,
 * that pies load on demand and are replaced on pull, and that failures show a toast without
 * starting extra request threads.
 */
package fensaro.xqsmanager.home;

import static fensaro.xqsmanager.Chart.LookChartActivityTest.pie;
import static fensaro.xqsmanager.home.CarActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.volley.NetworkDispatcher;

import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.base.BaseFragmentAdapter;
import fensaro.xqsmanager.home.statistic.ReportScreens;

public class FootfallActivityTest extends BackendTest {

	private static FootfallActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootfallActivity.class)
				.putExtra("title", "门票销售统计").putExtra("index", 1);
		return Robolectric.buildActivity(FootfallActivity.class, intent).setup().get();
	}

	private static View pageRoot(ViewPager pager, int page) {
		// getView is null for a page whose fragment has no view yet, and pagePie turns that into a
		// null pie.
		return ((BaseFragmentAdapter) pager.getAdapter()).getItem(page).getView();
	}

	/** The pie on a page (Channel and Origin share one layout, so look inside the page). */
	private static CategorySeries pagePie(ViewPager pager, int page) {
		View root = pageRoot(pager, page);
		return root == null ? null : pie(root.findViewById(R.id.ll_channel));
	}

	@Test
	public void showsSalesChannelsAndOriginsWithTabsInStep() {
		final FootfallActivity activity = open();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_footfall);
		// Waiting on both the last sales label and the channel pie means both requests have been
		// answered.
		waitUntil(() -> text(activity, R.id.tv_sales_unit04).length() > 0 && pagePie(pager, 1) != null);

		assertEquals("门票销售统计", text(activity, R.id.tv_title));
		// largest totals: 98200 a day, 470750 a week
		assertEquals("单位：万元", text(activity, R.id.tv_sales_unit01));
		assertEquals("单位：十万", text(activity, R.id.tv_sales_unit02));
		// Category labels join the type with its percent.
		assertEquals("散客62.5%", pagePie(pager, 1).getCategory(0));
		// the origin page loads only once it is shown
		assertNull(pagePie(pager, 2));

		((RadioButton) activity.findViewById(R.id.rb_statistic_origin)).setChecked(true);
		// Checking the origin tab moves the pager to page 2, and setting the pager back to 1 later
		// checks the channel tab, so the link runs both ways.
		assertEquals(2, pager.getCurrentItem());
		waitUntil(() -> pagePie(pager, 2) != null);
		CategorySeries channel = pagePie(pager, 2);
		assertEquals(6, channel.getItemCount());
		assertEquals(19.8, channel.getValue(1), 1e-9);

		pager.setCurrentItem(1);
		assertTrue(((RadioButton) activity.findViewById(R.id.rb_statistic_channel)).isChecked());
	}

	@Test
	public void pullShowsTheNewSharesInPlaceOfTheOldPies() throws Exception {
		final FootfallActivity activity = open();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_footfall);
		((RadioButton) activity.findViewById(R.id.rb_statistic_origin)).setChecked(true);
		waitUntil(() -> pagePie(pager, 1) != null && pagePie(pager, 2) != null);

		// Both pie pages read this one file: page 1 shows its two Source entries and page 2 its
		// single Channel entry.
		answer("Getticketchannel.json", "{\"GetticketchannelResult\":{\"ResponseMsg\":\"获取成功\","
				+ "\"Source\":[{\"Type\":\"散客\",\"Percent\":\"40%\"},{\"Type\":\"团队\",\"Percent\":\"60%\"}],"
				+ "\"Channel\":[{\"Type\":\"窗口\",\"Percent\":\"100%\"}]}}");
		for (int page = 1; page <= 2; page++) {
			ReportScreens.pull(pageRoot(pager, page).findViewById(R.id.refresh_channel));
		}
		waitUntil(() -> pagePie(pager, 1).getItemCount() == 2 && pagePie(pager, 2).getItemCount() == 1);
		// The value 60 comes from "60%" with the percent sign dropped.
		assertEquals(60, pagePie(pager, 1).getValue(1), 0);
		for (int page = 1; page <= 2; page++) {
			// One child per pie holder shows the old pie was removed before the new one was added.
			assertEquals(1, ((ViewGroup) pageRoot(pager, page).findViewById(R.id.ll_channel)).getChildCount());
		}
	}

	@Test
	public void otherResponseMsgShowsFailureToast() throws Exception {
		answer("Getticketsaletrend.json", "{\"GetticketsaletrendResult\":{\"ResponseMsg\":\"获取失败\"}}");
		final FootfallActivity activity = open();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// A ResponseMsg other than 获取成功 fails the page with a toast and leaves its unit label
		// empty.
		assertEquals("网络加载失败", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(activity, R.id.tv_sales_unit01));
	}

	@Test
	public void commaDecimalLocaleStillShowsSales() {
		ReportScreens.inGermany(() -> {
			final FootfallActivity activity = open();
			waitUntil(() -> text(activity, R.id.tv_sales_unit04).length() > 0);
			assertEquals("单位：万元", text(activity, R.id.tv_sales_unit01));
		});
	}

	@Test
	public void noResultOrNoJsonShowsTheFailureOnEachPage() throws Exception {
		// Checking the origin tab makes all three pages load, so each bad body must produce three
		// toasts.
		ReportScreens.failsPlainly(() -> ((RadioButton) open().findViewById(R.id.rb_statistic_origin)).setChecked(true),
				3, "Getticketsaletrend.json", "Getticketchannel.json");
	}

	private static long dispatchers() {
		// Counts the live threads that are Volley NetworkDispatchers; every new request queue adds
		// more of them.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}

	@Test
	public void originPullStartsNoNewRequestThreads() {
		final FootfallActivity activity = open();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_footfall);
		((RadioButton) activity.findViewById(R.id.rb_statistic_origin)).setChecked(true);
		waitUntil(() -> pagePie(pager, 2) != null);
		long threads = dispatchers();
		ReportScreens.pull(pageRoot(pager, 2).findViewById(R.id.refresh_channel));
		// An unchanged count shows the pull reused the existing queue.
		assertEquals(threads, dispatchers());
		// Waiting for the dialog to close lets the pull's request finish before the test ends.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
