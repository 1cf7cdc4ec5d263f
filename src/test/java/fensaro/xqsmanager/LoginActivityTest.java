package fensaro.xqsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import fensaro.ptmanager.R;

public class LoginActivityTest extends BackendTest {

	private LoginActivity login(String user, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_login_user)).setText(user);
		((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void acceptedLoginOpensHomeOnFirstAllowedPage() throws Exception {
		answer("LoginAuth.json", "{\"ErrStatus\":0,\"MenuList\":[{\"MenuUrl\":\"contacts\"}]}");
		LoginActivity activity = login("admin", "123456");
		waitUntil(activity::isFinishing);
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActiivty.class.getName(), next.getComponent().getClassName());
		HomeActiivty home = Robolectric.buildActivity(HomeActiivty.class, next).setup().get();
		waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewpager_main)).getCurrentItem() == 2);
	}

	@Test
	public void refusedOrFailedLoginShowsToastAndStays() throws Exception {
		answer("LoginAuth.json", "{\"ErrStatus\":1,\"MenuList\":null}");
		LoginActivity refused = login("admin", "wrong");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());
		assertNull(Shadows.shadowOf(refused).getNextStartedActivity());

		answer("LoginAuth.json", null);
		LoginActivity failed = login("admin", "123456");
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("网络连接失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.isFinishing());
	}
}
