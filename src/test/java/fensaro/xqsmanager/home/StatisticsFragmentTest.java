/*
 * Checks that tapping the third report in the statistics fragment's list starts LookChartActivity
 * with the car-origin title and an index equal to the row.
 */
package fensaro.xqsmanager.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.Chart.LookChartActivity;

public class StatisticsFragmentTest extends BackendTest {

	@Test
	public void rowThreeOpensCarOriginReport() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new StatisticsFragment()).commit();
		// Runs the commit at once so the list exists before findViewById.
		activity.getSupportFragmentManager().executePendingTransactions();
		ListView list = (ListView) activity.findViewById(R.id.lv_state);
		// row 0 is the list's pull header, so the nine reports are rows 1 to 9
		assertEquals(10, list.getAdapter().getCount());

		// No row view is passed; position 3 and id 3 alone pick the report.
		list.performItemClick(null, 3, 3);

		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(LookChartActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("车源地统计", next.getStringExtra("title"));
		assertEquals(3, next.getIntExtra("index", -1));
	}
}
