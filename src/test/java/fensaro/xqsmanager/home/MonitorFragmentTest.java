/*
 * Checks that rows 1 to 3 of the monitor fragment's list each start their own screen with the
 * matching title extra, reading each started intent in turn.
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
import fensaro.xqsmanager.Chart.InParkDetailActivity;
import fensaro.xqsmanager.play.VideoLIstActivity;

public class MonitorFragmentTest extends BackendTest {

	@Test
	public void rowsOpenTheirScreenWithTitle() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MonitorFragment fragment = new MonitorFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit at once so fragment.getView() is set before the list is looked up.
		activity.getSupportFragmentManager().executePendingTransactions();
		ListView list = (ListView) fragment.getView().findViewById(R.id.lv_state);
		Class<?>[] screens = { PassengerFlowHeatMap.class, InParkDetailActivity.class, VideoLIstActivity.class };
		String[] titles = { "客流热力图", "游客入园情况", "视频监控" };
		for (int position = 1; position <= 3; position++) {
			// Each click passes the adapter's row view, its position and position - 1 as the id;
			// screens and titles use the same offset, so row 1 maps to their first entries.
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position - 1);
			Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[position - 1].getName(), started.getComponent().getClassName());
			assertEquals(titles[position - 1], started.getStringExtra("title"));
		}
	}
}
