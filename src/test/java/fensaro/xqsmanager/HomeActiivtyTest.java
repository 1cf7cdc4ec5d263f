/*
 * Checks how HomeActiivty applies the menu list saved by CacheHelper under "list". Each MenuUrl
 * grants one of the four pages. A refused page shows a toast and leaves the pager where it is, and
 * at start the first granted page opens after one toast per refused page before it. A second back
 * press finishes the home screen together with an open login screen.
 */
package fensaro.xqsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.rtspplayer.sample.util.CacheHelper;

import fensaro.ptmanager.R;

public class HomeActiivtyTest extends BackendTest {

	private HomeActiivty open(String menuJson) {
		// The list must be saved before the activity is built, because it is read while the screen
		// is created.
		CacheHelper.init(RuntimeEnvironment.getApplication()).saveJson("list", menuJson);
		return Robolectric.buildActivity(HomeActiivty.class).setup().get();
	}

	private static int page(Activity home) {
		return ((ViewPager) home.findViewById(R.id.viewpager_main)).getCurrentItem();
	}

	@Test
	public void opensFirstGrantedPageAfterOneToastPerRefusedPage() {
		// From these tests, "contacts" grants page 2 and "reports" grants page 3. Pages 0 and 1
		// are refused, giving two toasts, and page 2 opens.
		HomeActiivty home = open("[{\"MenuUrl\":\"reports\"},{\"MenuUrl\":\"contacts\"}]");
		waitUntil(() -> page(home) == 2);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("暂无权限查看", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabOpensOnlyGrantedPage() {
		HomeActiivty home = open("[{\"MenuUrl\":\"monitored\"},{\"MenuUrl\":\"reports\"}]");
		waitUntil(() -> page(home) == 1);
		home.findViewById(R.id.rg_main_contact).performClick();
		// Opening on page 1 cost one toast for page 0. The refused contact tab adds the second
		// toast, and the pager stays on page 1.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("暂无权限查看", ShadowToast.getTextOfLatestToast());
		assertEquals(1, page(home));
		home.findViewById(R.id.rg_main_statement).performClick();
		assertEquals(3, page(home));
	}

	@Test
	public void tabWithoutMenuListAsksForRestart() {
		// Built without saving a menu list first, so a tab click finds no permissions.
		HomeActiivty home = Robolectric.buildActivity(HomeActiivty.class).setup().get();
		home.findViewById(R.id.rg_main_map).performClick();
		assertEquals("没获取到权限，建议重启", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondBackFinishesEveryScreen() {
		// The login screen is built first so that it is still alive when the second back press
		// finishes every screen.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		HomeActiivty home = open("[{\"MenuUrl\":\"operative\"}]");
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(login.isFinishing());
	}
}
