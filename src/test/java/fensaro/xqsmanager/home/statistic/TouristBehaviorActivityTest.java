/*
 * Tests the tourist-behaviour report, whose three tabs each request their own file (app, weixin,
 * pc) and redraw one bar chart in lin_content. firstBar reads the first bar so a test can wait for
 * a given tab's data. The first values 645, 930 and 860 tell the tabs apart.
 */
package fensaro.xqsmanager.home.statistic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fensaro.ptmanager.R;

public class TouristBehaviorActivityTest extends ReportScreens {

	/** The first bar of the chart shown, or -1 when none is shown yet. */
	private static double firstBar(LinearLayout content) {
		// Fewer than two children means no chart has been added after child 0.
		return content.getChildCount() < 2 ? -1
				: ((GraphicalView) content.getChildAt(1)).getDataset().getSeriesAt(0).getY(0);
	}

	@Test
	public void eachPlatformTabShowsItsOwnAnswer() {
		TouristBehaviorActivity activity = launch(TouristBehaviorActivity.class, "游客行为", 7);
		final LinearLayout content = (LinearLayout) activity.findViewById(R.id.lin_content);
		TextView name = (TextView) activity.findViewById(R.id.tv_char_name);
		waitUntil(() -> firstBar(content) == 645);
		// The texts in order are the title, the three tab labels and the app tab's chart name.
		assertEquals("[游客行为, app预订, 微信预订, pc预订, app预订统计]", texts(activity).toString());

		activity.findViewById(R.id.rb_statistic_channel).performClick();
		waitUntil(() -> firstBar(content) == 930);
		assertEquals("微信预订统计", name.getText().toString());
		// Still two children: the weixin chart replaced the app one.
		assertEquals(2, content.getChildCount());

		activity.findViewById(R.id.rb_statistic_golden).performClick();
		waitUntil(() -> firstBar(content) == 860);
		assertEquals("pc预订统计", name.getText().toString());
		// The pc reply has five points, so the series length follows the reply rather than the
		// previous tab.
		assertEquals(5, ((GraphicalView) content.getChildAt(1)).getDataset().getSeriesAt(0).getItemCount());
	}

	@Test
	public void badCodeAndFailedRequestShowToasts() throws Exception {
		toastsOnBadCodeAndFailure(TouristBehaviorActivity.class, "findAction.jhtml_app.json");
	}

	@Test
	public void emptyValueListHidesTheChart() throws Exception {
		TouristBehaviorActivity activity = launch(TouristBehaviorActivity.class, "游客行为", 7);
		final LinearLayout content = (LinearLayout) activity.findViewById(R.id.lin_content);
		waitUntil(() -> firstBar(content) == 645);
		// Only the weixin file gets the empty reply, so the first tab still loads normally.
		answer("findAction.jhtml_weixin.json", "{\"code\":0,\"data\":{\"xLable\":[],\"value\":[]}}");
		activity.findViewById(R.id.rb_statistic_channel).performClick();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// With no values the whole content box is hidden rather than showing an empty chart.
		assertEquals(View.GONE, content.getVisibility());
	}

	@Test
	public void emptyBodyShowsTheFailureToast() throws Exception {
		toastsOnEmptyBody(TouristBehaviorActivity.class, "findAction.jhtml_app.json");
	}
}
