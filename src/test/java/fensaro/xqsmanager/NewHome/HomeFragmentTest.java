/*
 * Checks HomeFragment, the overview tab. Its three inner pages, for passengers, tickets and
 * e-commerce, each fill from their own endpoints: GetCustomersNum and GetData, GetTicketSale, and
 * findShopStatistics.jhtml. host runs the tab in a plain FragmentActivity, so no HomeActiivty or
 * menu permissions are involved. Answers are written with single quotes and turned into JSON by
 * json. The tests cover number formats and unit choices, chart scaling, channel rows with icons, a
 * comma-decimal locale, pages left before their answers, and each page's failure toast.
 */
package fensaro.xqsmanager.NewHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.Chart.InParkDetailActivity;

public class HomeFragmentTest extends BackendTest {

	/** Hosts the overview tab as HomeActiivty's page 0 does, in a plain FragmentActivity. */
	private static FragmentActivity host() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
		// Running the pending transaction now means the fragment's views exist when host returns,
		// so callers can look them up at once.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	private static String text(FragmentActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static LinearLayout group(FragmentActivity a, int id) {
		return (LinearLayout) a.findViewById(id);
	}

	private static String json(String s) {
		// Every single quote becomes a double quote, so no value written here may contain an
		// apostrophe.
		return s.replace('\'', '"');
	}

	/** Answers GetData with the seven-day totals given. */
	private static void sevenDays(String... totals) throws Exception {
		// Each entry's StatisDate is "12-0" followed by its 1-based index, so this suits at most
		// nine totals.
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < totals.length; i++) {
			rows.append(i == 0 ? "" : ",").append("{'StatisDate':'12-0").append(i + 1).append("','Totals':'").append(totals[i]).append("'}");
		}
		answer("GetData.json", json("{'GetDataResult':{'sevendays':[" + rows + "]}}"));
	}

	private static NumberFormat currency() {
		// Uses the default locale's currency format with at least two fraction digits, so expected
		// amounts are formatted the same way the page formats them.
		NumberFormat nb = NumberFormat.getCurrencyInstance();
		nb.setMinimumFractionDigits(2);
		return nb;
	}

	@Test
	public void passengerPageShowsCountsAndChartAndOpensParkDetail() throws Exception {
		answer("GetCustomersNum.json", json("{'GetCustomersNumResult':{'currnum':512,'allnum':2048,"
				+ "'prepare':[{'torrow':700,'houtian':650}],'totals':[{'month':'30100','year':'410000'}]}}"));
		sevenDays("1500", "3000", "2345");
		final FragmentActivity a = host();
		// The counts and the chart come from two separate requests, so the wait covers both.
		waitUntil(() -> text(a, R.id.tv_current_num).length() > 0 && group(a, R.id.layout_sevendays).getChildCount() > 0);

		assertEquals("运营概览", text(a, R.id.tv_title));
		assertEquals(Arrays.asList("客流量", "门票收入", "商户营业额"), texts(a.findViewById(R.id.magic_indicator)));
		assertEquals(Arrays.asList("512", "2048", "700", "650", "30100", "410000"), Arrays.asList(text(a, R.id.tv_current_num),
				text(a, R.id.tv_today_num), text(a, R.id.tv_tommory_num), text(a, R.id.tv_tommory2_num),
				text(a, R.id.tv_month_num), text(a, R.id.tv_year_num)));
		// The largest total, 3000, is at least 1000, so the chart is in thousands. 1500 becomes
		// 1.5 and 2345 becomes 2.345, shown rounded to 2.35, and the axis maximum is the largest
		// scaled value, 3.0.
		assertEquals("单位（千人）", text(a, R.id.tv_unit05));
		GraphicalView chart = (GraphicalView) group(a, R.id.layout_sevendays).getChildAt(0);
		XYSeries bars = chart.getDataset().getSeriesAt(0);
		assertEquals(3, bars.getItemCount());
		assertEquals(1.5, bars.getY(0), 1e-9);
		assertEquals(2.35, bars.getY(2), 1e-9);
		assertEquals(3.0, ((XYMultipleSeriesRenderer) chart.getRenderer()).getYAxisMax(), 1e-9);

		a.findViewById(R.id.ll_enter_park).performClick();
		assertEquals(InParkDetailActivity.class.getName(),
				Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sevenDayChartUnitFollowsLargestTotal() throws Exception {
		// Each case is the second total, the expected unit and the expected plotted value. Below
		// 1000 values stay as they are (999); from 1000 they are in thousands (1000 gives 1.0, and
		// 9999 gives 9.999, rounded to 10.0); from 10000 they are in ten-thousands (10000 gives
		// 1.0). The first total of 10 never decides the unit.
		String[][] cases = {{"999", "单位（人次）", "999.0"}, {"1000", "单位（千人）", "1.0"},
				{"9999", "单位（千人）", "10.0"}, {"10000", "单位（万人）", "1.0"}};
		for (String[] c : cases) {
			sevenDays("10", c[0]);
			// Each round writes a fresh answer and builds a new host.
			final FragmentActivity a = host();
			waitUntil(() -> group(a, R.id.layout_sevendays).getChildCount() > 0);
			GraphicalView chart = (GraphicalView) group(a, R.id.layout_sevendays).getChildAt(0);
			assertEquals(c[0], c[1], text(a, R.id.tv_unit05));
			assertEquals(c[0], Double.parseDouble(c[2]), chart.getDataset().getSeriesAt(0).getY(1), 1e-9);
		}
	}

	@Test
	public void ticketPageShowsTotalsAndAChannelRowWithItsIcon() throws Exception {
		// Five channels are ranked by Sum; only the first four names have icons.
		answer("GetTicketSale.json", json("{'GetTicketSaleResult':{'ResponseMsg':'获取成功','GroupTotals':'5200','GroupTicketNum':'12',"
				+ "'Totals':[{'Month':'88000','Year':'960000'}],'Rank':[{'Name':'APP','Sum':'40'},{'Name':'窗口','Sum':'30'},"
				+ "{'Name':'微信公众号','Sum':'20'},{'Name':'其他','Sum':'5'},{'Name':'团购','Sum':'1'}]}}"));
		final FragmentActivity a = host();
		waitUntil(() -> group(a, R.id.lin_channel).getChildCount() > 0);

		assertEquals(Arrays.asList("5200", "12", "88000", "960000"), Arrays.asList(text(a, R.id.tv_total_money),
				text(a, R.id.tv_group_money), text(a, R.id.tv_month_total), text(a, R.id.tv_year_total)));
		LinearLayout rows = group(a, R.id.lin_channel);
		assertEquals(Arrays.asList("APP", "40", "窗口", "30", "微信公众号", "20", "其他", "5", "团购", "1"), texts(rows));
		int[] icons = {R.drawable.icon_app, R.drawable.icon_shoupiao, R.drawable.icon_weixin, R.drawable.icon_other};
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = (ImageView) rows.getChildAt(i).findViewById(R.id.iv_icon);
			// Icons follow the row order of the answer, and a name outside those four gets no
			// image, as row 4 shows.
			assertEquals(icons[i], Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(null, ((ImageView) rows.getChildAt(4).findViewById(R.id.iv_icon)).getDrawable());
	}

	@Test
	public void ecommercePageShowsOrdersAmountsAndFiveChannels() throws Exception {
		answer("findShopStatistics.jhtml.json", json("{'code':0,'data':{'day':{'count':86,'amount':12860.5},"
				+ "'orderCount':{'month':2315,'year':26480},'orderAmount':{'month':10000.0,'year':4125600.0},"
				+ "'dayGroup':{'count':{'foods':21,'hotel':12,'guide':6,'goods':17,'ticket':30},"
				+ "'amount':{'foods':2150.0,'hotel':5880.0,'guide':1200.0,'goods':1460.5,'ticket':2170.0}}}}"));
		final FragmentActivity a = host();
		((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
		// The e-commerce page's views exist only once the pager has created it, so the wait also
		// checks for null.
		waitUntil(() -> a.findViewById(R.id.lin_type) != null && group(a, R.id.lin_type).getChildCount() == 5);

		NumberFormat nb = currency();
		// Counts and amounts up to 10000 keep their units, as the month amount of exactly 10000.0
		// shows. Above that they are divided by 10000 and shown with two decimals: the year count
		// 26480 becomes "2.65" 万单, and the year amount 4125600 becomes 412.56, formatted as
		// currency, in 万元.
		assertEquals(Arrays.asList("86", nb.format(12860.5), "2315", "单", nb.format(10000.0), "元", "2.65", "万单",
				nb.format(412.56), "万元"), Arrays.asList(text(a, R.id.tv_count), text(a, R.id.tv_amount),
				text(a, R.id.tv_month_count), text(a, R.id.tv_month_count_unit), text(a, R.id.tv_month_amount),
				text(a, R.id.tv_month_amount_unit), text(a, R.id.tv_year_count), text(a, R.id.tv_year_count_unit), text(a, R.id.tv_year_amount),
				text(a, R.id.tv_year_amount_unit)));
		// Always five channel rows in the fixed order foods, hotel, guide, goods, ticket, each
		// showing its label, count and currency amount.
		assertEquals(Arrays.asList("农家乐", "21", nb.format(2150), "民宿", "12", nb.format(5880), "导游", "6", nb.format(1200),
				"特产", "17", nb.format(1460.5), "门票", "30", nb.format(2170)), texts(group(a, R.id.lin_type)));
		ImageView first = (ImageView) group(a, R.id.lin_type).getChildAt(0).findViewById(R.id.iv_icon);
		assertEquals(R.drawable.icon_nongjiale, Shadows.shadowOf(first.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void monthOrderCountAboveTenThousandIsNoMoneyAmount() throws Exception {
		// The empty objects still yield five channel rows, so missing keys do not stop the page.
		answer("findShopStatistics.jhtml.json", json("{'code':0,'data':{'day':{},'orderCount':{'month':12345,'year':1},"
				+ "'orderAmount':{},'dayGroup':{'count':{},'amount':{}}}}"));
		final FragmentActivity a = host();
		((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
		waitUntil(() -> a.findViewById(R.id.lin_type) != null && group(a, R.id.lin_type).getChildCount() == 5);
		// 12345 is above 10000, so it becomes 1.2345, shown as 1.23 with the ten-thousand unit.
		assertEquals(Arrays.asList("1.23", "万单"), Arrays.asList(text(a, R.id.tv_month_count), text(a, R.id.tv_month_count_unit)));
	}

	@Test
	public void sevenDayChartShowsUnderACommaLocale() throws Exception {
		Locale before = Locale.getDefault();
		// The German locale writes decimals with a comma. Scaling 2345 must still plot 2.35. The
		// old locale is restored in finally so later tests keep their own.
		Locale.setDefault(Locale.GERMANY);
		try {
			sevenDays("1500", "2345");
			final FragmentActivity a = host();
			waitUntil(() -> group(a, R.id.layout_sevendays).getChildCount() > 0);
			GraphicalView chart = (GraphicalView) group(a, R.id.layout_sevendays).getChildAt(0);
			assertEquals(2.35, chart.getDataset().getSeriesAt(0).getY(1), 1e-9);
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void pagesLeftBeforeTheirAnswersIgnoreThem() {
		FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
		// Each page is added and then detached before its requests can be answered.
		for (Fragment page : new Fragment[] { new PassengerFragment(), new TicketSellFragment(), new JacenTownFragment() }) {
			fm.beginTransaction().add(android.R.id.content, page).commit();
			fm.executePendingTransactions();
			// as the pager leaves a page: onDestroyView resets the injected views
			fm.beginTransaction().detach(page).commit();
			fm.executePendingTransactions();
		}
		int toasts = ShadowToast.shownToastCount();
		// A second of looper idling lets the late answers arrive. An unchanged toast count shows
		// that the left pages ignored them.
		final long end = System.currentTimeMillis() + 1000;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/** Hosts the tab (on page if above 0) and waits for the next toast. */
	private static String toastOf(int page) {
		// Counting first lets the wait pick up only a toast raised by this host.
		int before = ShadowToast.shownToastCount();
		FragmentActivity a = host();
		if (page > 0) {
			((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(page);
		}
		waitUntil(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void failedAnswersShowTheirToast() throws Exception {
		// Each case puts one bad answer in place and removes the previous one. The e-commerce
		// cases open page 2 so that its request is sent.
		answer("GetCustomersNum.json", "{}");
		assertEquals("获取数据失败", toastOf(0));
		answer("GetCustomersNum.json", null);
		answer("GetTicketSale.json", json("{'GetTicketSaleResult':{'ResponseMsg':'获取失败','GroupTotals':'1','Totals':[],'Rank':[]}}"));
		assertEquals("获取数据失败", toastOf(0));
		answer("GetTicketSale.json", null);
		answer("findShopStatistics.jhtml.json", json("{'code':1,'data':null}"));
		// A nonzero code and an empty body both give the data toast, while a removed answer gives
		// the network toast.
		assertEquals("请求数据失败", toastOf(2));
		answer("findShopStatistics.jhtml.json", "");
		assertEquals("请求数据失败", toastOf(2));
		answer("findShopStatistics.jhtml.json", null);
		assertEquals("网络错误", toastOf(2));
	}
}
