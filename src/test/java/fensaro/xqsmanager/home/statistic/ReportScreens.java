/*
 * Shared helpers for the report screen tests. launch starts a screen with the title and index
 * extras. pull and headerTop drive and read a pull-to-refresh view, and inGermany switches the
 * default locale for one check. The toastsOn and failsPlainly methods queue bad replies with
 * answer, open the screen and assert the failure toast and the closed dialog.
 */
package fensaro.xqsmanager.home.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Locale;

import fensaro.xqsmanager.BackendTest;

/** Launching a report screen as StatisticsFragment does, and the error paths they share. */
public abstract class ReportScreens extends BackendTest {

	public static <T extends Activity> T launch(Class<T> screen, String title, int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("title", title);
		intent.putExtra("index", index);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Pulls the pull-to-refresh view well past its header and lets go. */
	public static void pull(View view) {
		// All three events share one timestamp, and the move to y 2000 goes well beyond any header
		// height.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2000, 0));
	}

	/** The top margin of the pull-to-refresh view's header: 0 while it shows, below 0 while hidden. */
	public static int headerTop(View view) {
		return ((ViewGroup.MarginLayoutParams) ((ViewGroup) view).getChildAt(0).getLayoutParams()).topMargin;
	}

	/** A code other than 0 toasts 请求数据失败; a failed request (no answer file: 404) 网络错误. */
	protected static void toastsOnBadCodeAndFailure(Class<? extends Activity> screen, String file) throws Exception {
		answer(file, "{\"code\":1}");
		launch(screen, "", 0);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请求数据失败", ShadowToast.getTextOfLatestToast());
		answer(file, null);
		launch(screen, "", 0);
		// Matches the exact text because the earlier 请求数据失败 toast stays the latest until the
		// second one shows.
		waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** An empty body (Gson gives null) toasts 请求数据失败 and closes the progress dialog. */
	protected static void toastsOnEmptyBody(Class<? extends Activity> screen, String file) throws Exception {
		answer(file, "");
		launch(screen, "", 0);
		waitUntil(() -> "请求数据失败".equals(ShadowToast.getTextOfLatestToast()));
		// The dialog must already be closed by the time the toast appears.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Runs check with German number formats (a decimal comma), then restores the locale. */
	public static void inGermany(Runnable check) {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			// finally restores the locale even when the check fails, so later tests keep the old
			// one.
			check.run();
		} finally {
			Locale.setDefault(locale);
		}
	}

	/**
	 * With a reply that has no result, is empty or is not JSON in each file, open's pages each
	 * toast 网络加载失败 and the loading dialog closes.
	 */
	public static void failsPlainly(Runnable open, int pages, String... files) throws IOException {
		for (String body : new String[] { "{}", "", "<html>Bad Gateway</html>" }) {
			// Reset so the toast count starts at 0 for each body.
			ShadowToast.reset();
			for (String file : files) {
				answer(file, body);
			}
			open.run();
			// There is one toast per page that loads; waiting for the count rather than for any
			// toast makes sure every page has failed.
			waitUntil(() -> ShadowToast.shownToastCount() == pages);
			// body as the message names the reply that failed.
			assertEquals(body, "网络加载失败", ShadowToast.getTextOfLatestToast());
			assertFalse(body, ShadowDialog.getLatestDialog().isShowing());
		}
	}
}
