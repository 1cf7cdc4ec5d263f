/*
 * Robolectric tests of UserConsumptionActivity's consumption charts, read from the panels
 * R.id.ll_week, R.id.ll_moth and R.id.ll_year once the findConsumptionLevel.jhtml.json request is
 * answered. The first test reads bar values and the Y axis ceiling. It then answers again with day
 * data only and pulls to refresh, expecting the week chart replaced in place and the year panel
 * hidden. Another test feeds empty lists for all three panels and expects every panel gone, and
 * the toast cases go through the shared ReportScreens checks.
 */
package fensaro.xqsmanager.home.statistic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.achartengine.GraphicalView;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fensaro.ptmanager.R;

public class UserConsumptionActivityTest extends ReportScreens {

	/**
	 * A panel counts as charted only when it has exactly two children, the chart being the second;
	 * any other count gives null, so the waits below can poll this until the chart is added.
	 */
	private static GraphicalView chart(UserConsumptionActivity activity, int container) {
		LinearLayout lin = (LinearLayout) activity.findViewById(container);
		return lin.getChildCount() == 2 ? (GraphicalView) lin.getChildAt(1) : null;
	}

	@Test
	public void showsBarsAndPullReplacesThem() throws Exception {
		final UserConsumptionActivity activity = launch(UserConsumptionActivity.class, "游客消费水平", 8);
		// Only the year chart is waited on, and the week chart is then read at once, so both must
		// already be present by this point.
		waitUntil(() -> chart(activity, R.id.ll_year) != null);
		GraphicalView week = chart(activity, R.id.ll_week);
		// Index 1 is the second bar of the first series; a delta of 0 demands the exact value.
		assertEquals(248, week.getDataset().getSeriesAt(0).getY(1), 0);
		assertEquals(372, ((XYMultipleSeriesRenderer) week.getRenderer()).getYAxisMax(), 0);
		assertEquals(11870, chart(activity, R.id.ll_year).getDataset().getSeriesAt(0).getY(1), 0);

		// The new answer has only the day lists, with one bar valued 40; month and year are
		// absent.
		answer("findConsumptionLevel.jhtml.json", "{\"code\":0,\"data\":{\"day\":{\"xLable\":[\"0-100元\"],"
				+ "\"yLable\":[\"0\"],\"value\":[40]}}}");
		pull(activity.findViewById(R.id.refresh_look));
		// The first bar turning to 40 shows that the day data is drawn in ll_week.
		waitUntil(() -> chart(activity, R.id.ll_week).getDataset().getSeriesAt(0).getY(0) == 40);
		// Still two children, so the new chart took the old one's place instead of being added
		// beside it.
		assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_week)).getChildCount());
		// The year data is missing from the new answer, and its panel is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_year).getVisibility());
	}

	@Test
	public void badCodeAndFailedRequestShowToasts() throws Exception {
		toastsOnBadCodeAndFailure(UserConsumptionActivity.class, "findConsumptionLevel.jhtml.json");
	}

	@Test
	public void emptyValueListsHideTheirPanels() throws Exception {
		// All three lists are empty, but they keep the same keys as a filled answer.
		String empty = "{\"xLable\":[],\"yLable\":[],\"value\":[]}";
		answer("findConsumptionLevel.jhtml.json", "{\"code\":0,\"data\":{\"day\":" + empty + ",\"month\":" + empty
				+ ",\"year\":" + empty + "}}");
		UserConsumptionActivity activity = launch(UserConsumptionActivity.class, "游客消费水平", 8);
		// With no chart to poll, the test waits until the latest dialog has closed before it
		// checks the panels.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		for (int id : new int[] {R.id.ll_week, R.id.ll_moth, R.id.ll_year}) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void emptyBodyShowsTheFailureToast() throws Exception {
		toastsOnEmptyBody(UserConsumptionActivity.class, "findConsumptionLevel.jhtml.json");
	}
}
