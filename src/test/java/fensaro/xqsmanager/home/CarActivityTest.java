/*
 * Robolectric tests of the passenger-count report. open() launches CarActivity with the title and
 * index extras. Each test then waits for the asynchronous GetData reply to fill the unit labels
 * before it asserts anything. The helpers read the drawn state back: text() reads labels, bars()
 * reads the first series of a box's bar chart, and monthLine() reads the month line through
 * reflection. A reply queued with answer before opening or pulling decides what the screen shows,
 * and month() builds such a reply that holds only month totals.
 */
package fensaro.xqsmanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.Chart.LookTouristFromWhereInfo;
import fensaro.xqsmanager.customlinecharts.SuitLines;
import fensaro.xqsmanager.customlinecharts.Unit;
import fensaro.xqsmanager.home.statistic.ReportScreens;

public class CarActivityTest extends BackendTest {

	private static CarActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarActivity.class)
				.putExtra("title", "客流量统计").putExtra("index", 0);
		return Robolectric.buildActivity(CarActivity.class, intent).setup().get();
	}

	/**
	 * Returns an empty string when the id is not in the layout, so waitUntil conditions can poll
	 * before the view exists without throwing; it is public because other tests reuse it.
	 */
	public static String text(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}

	private static XYSeries bars(Activity activity, int box) {
		// The chart is taken as the box's second child, so this throws until the GraphicalView has
		// been added there.
		return ((GraphicalView) ((ViewGroup) activity.findViewById(box)).getChildAt(1)).getDataset().getSeriesAt(0);
	}

	@Test
	public void showsTrendAndGoldenWeekFromGetData() {
		final CarActivity activity = open();
		// Waiting for label 04, the last trend unit, and label 06, the last golden-week unit,
		// means both pages have had their reply.
		waitUntil(() -> text(activity, R.id.tv_unit04).length() > 0 && text(activity, R.id.tv_unit06).length() > 0);

		assertEquals("客流量统计", text(activity, R.id.tv_title));
		// largest totals: month 6280, year 121800, years 735180; 元旦 5230, 国庆 14320
		assertEquals("单位：千人", text(activity, R.id.tv_unit02));
		assertEquals("单位：十万", text(activity, R.id.tv_unit03));
		assertEquals("单位：千人", text(activity, R.id.tv_unit05));
		assertEquals("单位：万人", text(activity, R.id.tv_unit06));
		// Bars are divided by their unit: 5230 / 1000 = 5.23, and 14320 / 10000 = 1.432 shows as
		// 1.43, so bar values keep two decimals.
		assertEquals(5.23, bars(activity, R.id.layout_gold_yuandan).getY(0), 1e-9);
		assertEquals(1.43, bars(activity, R.id.layout_gold_guoqing).getY(1), 1e-9);
	}

	@SuppressWarnings("unchecked")
	private static List<Unit> monthLine(Activity activity) {
		try {
			Field lines = SuitLines.class.getDeclaredField("lines");
			lines.setAccessible(true);
			// Reads the private lines field of the month SuitLines and takes its first line;
			// setAccessible is needed because the field is not visible here.
			return ((List<List<Unit>>) lines.get(activity.findViewById(R.id.sl_month))).get(0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void pullShowsTheNewMonthLineAndOneNewGoldenWeekChart() throws Exception {
		final CarActivity activity = open();
		waitUntil(() -> text(activity, R.id.tv_unit02).length() > 0 && text(activity, R.id.tv_unit05).length() > 0);

		// Month totals 111, 222 and 333 stay below 1000, and the new 元旦 totals peak at 900, so
		// both charts drop to the plain 人 unit and show their values unscaled; the replace needs
		// month()'s exact "yuandan":[] text.
		answer("GetData.json", month("111", "222", "333").replace("\"yuandan\":[]",
				"\"yuandan\":[{\"StatisDate\":\"01-01\",\"Totals\":\"700\"},"
						+ "{\"StatisDate\":\"01-02\",\"Totals\":\"900\"},{\"StatisDate\":\"01-03\",\"Totals\":\"100\"}]"));
		// Each page has its own refresh view and request, so both are pulled.
		ReportScreens.pull(activity.findViewById(R.id.refresh_trend));
		ReportScreens.pull(activity.findViewById(R.id.refresh_gold));
		waitUntil(() -> monthLine(activity).size() == 3 && bars(activity, R.id.layout_gold_yuandan).getY(1) == 900);

		assertEquals(333, monthLine(activity).get(2).getValue(), 0);
		assertEquals("单位：人", text(activity, R.id.tv_unit02));
		// Two children means the new chart replaced the old one rather than being added beside it.
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.layout_gold_yuandan)).getChildCount());
	}

	private static String month(String... totals) {
		StringBuilder month = new StringBuilder();
		for (String t : totals) {
			// Every entry shares the date 12-01 and only the totals vary; a comma goes before
			// every entry except the first.
			month.append(month.length() == 0 ? "" : ",").append("{\"StatisDate\":\"12-01\",\"Totals\":\"" + t + "\"}");
		}
		// All other lists stay empty, and the 获取成功 ResponseMsg lets the screen accept the reply.
		return "{\"GetDataResult\":{\"ResponseMsg\":\"获取成功\",\"day\":[],\"month\":[" + month
				+ "],\"year\":[],\"years\":[],\"yuandan\":[],\"guoqing\":[]}}";
	}

	@Test
	public void monthUnitFollowsItsLargestTotal() throws Exception {
		// Each case puts its total between 12 and 5, so it is the largest; the pairs sit on both
		// sides of the 1000, 10000 and 100000 limits.
		String[][] cases = { { "999", "单位：人" }, { "1000", "单位：千人" }, { "9999", "单位：千人" },
				{ "10000", "单位：万人" }, { "99999", "单位：万人" }, { "100000", "单位：十万" } };
		for (String[] c : cases) {
			answer("GetData.json", month("12", c[0], "5"));
			final CarActivity activity = open();
			waitUntil(() -> text(activity, R.id.tv_unit02).length() > 0);
			// c[0] as the message names the total that failed.
			assertEquals(c[0], c[1], text(activity, R.id.tv_unit02));
			assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_trend_month).getVisibility());
		}
		// nothing above 0: no unit, the month panel is hidden
		answer("GetData.json", month("0", "0"));
		final CarActivity activity = open();
		// No unit label will ever appear here, so the wait is on the panel being hidden instead.
		waitUntil(() -> activity.findViewById(R.id.layout_trend_month) != null
				&& activity.findViewById(R.id.layout_trend_month).getVisibility() == View.GONE);
		assertEquals("", text(activity, R.id.tv_unit02));
	}

	@Test
	public void settingsPopupOpensAnotherReport() {
		CarActivity activity = open();
		activity.findViewById(R.id.btn_set).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());

		((ListView) popup.getContentView().findViewById(R.id.lv_pop)).performItemClick(null, 3, 3);

		// Choosing row 3 closes the popup, starts the tourist-origin report with index 4 and
		// finishes CarActivity instead of keeping it underneath.
		assertFalse(popup.isShowing());
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(LookTouristFromWhereInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("客源地统计", next.getStringExtra("title"));
		assertEquals(4, next.getIntExtra("index", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commaDecimalLocaleStillShowsTrendAndGoldenWeek() {
		ReportScreens.inGermany(() -> {
			final CarActivity activity = open();
			waitUntil(() -> text(activity, R.id.tv_unit04).length() > 0 && text(activity, R.id.tv_unit06).length() > 0);
			assertEquals("单位：千人", text(activity, R.id.tv_unit02));
			assertEquals(1.43, bars(activity, R.id.layout_gold_guoqing).getY(1), 1e-9);
		});
	}

	@Test
	public void noResultOrNoJsonShowsTheFailureOnBothPages() throws Exception {
		// Both pages read the one GetData reply, so each bad body must produce two failure toasts.
		ReportScreens.failsPlainly(() -> open(), 2, "GetData.json");
	}
}
