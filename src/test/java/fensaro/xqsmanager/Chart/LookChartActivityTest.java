/*
 * Checks LookChartActivity opened as the car-origin report (title extra plus index 3). It draws a
 * pie of GetCarArea.json into ll_look_month and reloads it when refresh_look is pulled. When there
 * is no network or the answer cannot be used, it closes its loading dialog with a toast. The pie
 * helper is public because LookTouristFromWhereInfoTest reuses it.
 */
package fensaro.xqsmanager.Chart;

import static fensaro.xqsmanager.home.CarActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.home.statistic.ReportScreens;
import fensaro.xqsmanager.view.RefreshableView;

public class LookChartActivityTest extends BackendTest {

	/** The slices of the pie the screen put in box, null before it has one. */
	public static CategorySeries pie(View box) {
		// Returns null while the box is missing or still empty, which lets waits poll for the
		// first pie. The chart is taken as the box's first child.
		return box == null || ((ViewGroup) box).getChildCount() == 0 ? null
				: ((GraphicalView) ((ViewGroup) box).getChildAt(0)).getCategorySeries();
	}

	private static LookChartActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookChartActivity.class)
				.putExtra("title", "车源地统计").putExtra("index", 3);
		final LookChartActivity activity = Robolectric.buildActivity(LookChartActivity.class, intent).setup().get();
		waitUntil(() -> pie(activity.findViewById(R.id.ll_look_month)) != null);
		return activity;
	}

	@Test
	public void showsCarOriginPie() {
		LookChartActivity activity = open();
		assertEquals("车源地统计", text(activity, R.id.tv_title));
		CategorySeries pie = pie(activity.findViewById(R.id.ll_look_month));
		assertEquals(5, pie.getItemCount());
		// The slice label joins the province with its percent text, and the slice value is that
		// percent as a number, for example 本省 with 68.7 giving "本省68.7%" and 68.7.
		assertEquals("本省68.7%", pie.getCategory(0));
		assertEquals(68.7, pie.getValue(0), 1e-9);
	}

	private static void touch(View view, int action, float y) {
		// Arguments are downTime, eventTime, action, x, y and metaState; x stays at 10, so only y
		// drives the drag.
		MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void pullReloadsAndHeaderHidesAgain() throws Exception {
		final LookChartActivity activity = open();
		answer("GetCarArea.json", "{\"GetCarAreaResult\":{\"CarAreaList\":"
				+ "[{\"Province\":\"本省\",\"Count\":\"3.2\",\"Percent\":\"60%\"},{\"Province\":\"外省\",\"Percent\":\"40%\"}]}}");
		RefreshableView refresh = (RefreshableView) activity.findViewById(R.id.refresh_look);
		// The hidden header sits above the top, so headerTop is minus its height; height is
		// therefore positive.
		int height = -ReportScreens.headerTop(refresh);

		touch(refresh, MotionEvent.ACTION_DOWN, 100);
		// The drag runs 50 + 2 × height pixels past the down point, far enough for the release to
		// count as a full pull that opens the header to top 0.
		touch(refresh, MotionEvent.ACTION_MOVE, 150 + 2 * height);
		touch(refresh, MotionEvent.ACTION_UP, 150 + 2 * height);
		assertEquals(0, ReportScreens.headerTop(refresh));

		waitUntil(() -> pie(activity.findViewById(R.id.ll_look_month)).getItemCount() == 2);
		// the screen ends the refresh two seconds after the pull
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(-height, ReportScreens.headerTop(refresh));
		assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkTheDialogCloses() {
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ReportScreens.launch(LookChartActivity.class, "车源地统计", 3);
		// With no active network the screen closes its dialog and shows its network toast.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("网络加载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noResultOrNoJsonClosesTheDialogWithTheFailureToast() throws Exception {
		ReportScreens.failsPlainly(() -> ReportScreens.launch(LookChartActivity.class, "车源地统计", 3), 1, "GetCarArea.json");
	}
}
