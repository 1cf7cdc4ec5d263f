/*
 * Checks LookTouristFromWhereInfo, the visitor-origin report. It draws two pies from
 * Gettouristsource.json: the month shares into ll_look_month and the year shares into
 * ll_look_year, each built from its own list in the answer. A pull of refresh_look reloads both
 * and must replace the old pies, not add to them.
 */
package fensaro.xqsmanager.Chart;

import static fensaro.xqsmanager.Chart.LookChartActivityTest.pie;
import static fensaro.xqsmanager.home.CarActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.home.statistic.ReportScreens;

public class LookTouristFromWhereInfoTest extends BackendTest {

	@Test
	public void showsMonthAndYearOriginPies() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookTouristFromWhereInfo.class)
				.putExtra("title", "客源地统计").putExtra("index", 4);
		final LookTouristFromWhereInfo activity = Robolectric.buildActivity(LookTouristFromWhereInfo.class, intent).setup().get();
		// Only the year pie is awaited, yet the month pie is read right after; both come from the
		// same answer.
		waitUntil(() -> pie(activity.findViewById(R.id.ll_look_year)) != null);

		assertEquals("客源地统计", text(activity, R.id.tv_title));
		CategorySeries month = pie(activity.findViewById(R.id.ll_look_month));
		assertEquals(6, month.getItemCount());
		assertEquals("本省54.2%", month.getCategory(0));
		assertEquals(54.2, month.getValue(0), 1e-9);
		CategorySeries year = pie(activity.findViewById(R.id.ll_look_year));
		assertEquals(6, year.getItemCount());
		// Index 5 is the last of the six year slices.
		assertEquals(5.8, year.getValue(5), 1e-9);
	}

	@Test
	public void pullShowsOneMonthPieAndOneYearPieWithTheNewShares() throws Exception {
		final LookTouristFromWhereInfo activity = ReportScreens.launch(LookTouristFromWhereInfo.class, "客源地统计", 4);
		waitUntil(() -> pie(activity.findViewById(R.id.ll_look_year)) != null);

		// The new answer has three month slices and a single year slice. The year pie's item count
		// dropping to 1 marks the new answer as drawn.
		answer("Gettouristsource.json", "{\"GettouristsourceResult\":{\"ResponseMsg\":\"获取成功\","
				+ "\"MonthTouristSource\":[{\"Type\":\"本市\",\"Percent\":\"20%\"},{\"Type\":\"省内\",\"Percent\":\"30%\"},"
				+ "{\"Type\":\"省外\",\"Percent\":\"50%\"}],\"YearTouristSource\":[{\"Type\":\"境外\",\"Percent\":\"100%\"}]}}");
		ReportScreens.pull(activity.findViewById(R.id.refresh_look));
		waitUntil(() -> pie(activity.findViewById(R.id.ll_look_year)).getItemCount() == 1);

		// One child per box means the refresh replaced each pie instead of adding a second.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_look_month)).getChildCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_look_year)).getChildCount());
		// A percent text such as "50%" becomes the slice value 50.
		assertEquals(50, pie(activity.findViewById(R.id.ll_look_month)).getValue(2), 0);
		assertEquals(100, pie(activity.findViewById(R.id.ll_look_year)).getValue(0), 0);
	}

	@Test
	public void noResultClosesTheDialogWithTheFailureToast() throws Exception {
		ReportScreens.failsPlainly(() -> ReportScreens.launch(LookTouristFromWhereInfo.class, "客源地统计", 4), 1, "Gettouristsource.json");
	}
}
