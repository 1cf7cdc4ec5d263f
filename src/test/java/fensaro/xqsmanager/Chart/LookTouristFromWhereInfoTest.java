package fensaro.xqsmanager.Chart;

import static fensaro.xqsmanager.Chart.LookChartActivityTest.pie;
import static fensaro.xqsmanager.home.CarActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;

public class LookTouristFromWhereInfoTest extends BackendTest {

	@Test
	public void showsMonthAndYearOriginPies() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookTouristFromWhereInfo.class)
				.putExtra("title", "客源地统计").putExtra("index", 4);
		final LookTouristFromWhereInfo activity = Robolectric.buildActivity(LookTouristFromWhereInfo.class, intent).setup().get();
		waitUntil(() -> pie(activity.findViewById(R.id.ll_look_year)) != null);

		assertEquals("客源地统计", text(activity, R.id.tv_title));
		CategorySeries month = pie(activity.findViewById(R.id.ll_look_month));
		assertEquals(6, month.getItemCount());
		assertEquals("本省54.2%", month.getCategory(0));
		assertEquals(54.2, month.getValue(0), 1e-9);
		CategorySeries year = pie(activity.findViewById(R.id.ll_look_year));
		assertEquals(6, year.getItemCount());
		assertEquals(5.8, year.getValue(5), 1e-9);
	}
}
