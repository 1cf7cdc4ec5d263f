/*
 * Checks LoginActivity against LoginAuth.json. An accepted login finishes the screen and starts
 * HomeActiivty, which opens on the first page the returned menu grants, and the password travels
 * in the request body. A refused login or a failed request shows its toast and keeps the login
 * screen open without starting another.
 */
package fensaro.xqsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.android.volley.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.model.RequestManager;

public class LoginActivityTest extends BackendTest {

	/**
	 * Returns right after the click; the caller waits for whichever outcome it expects.
	 */
	private LoginActivity login(String user, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_login_user)).setText(user);
		((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void acceptedLoginOpensHomeOnFirstAllowedPage() throws Exception {
		// ErrStatus 0 accepts the login, and a menu of only "contacts" makes home open on page 2.
		answer("LoginAuth.json", "{\"ErrStatus\":0,\"MenuList\":[{\"MenuUrl\":\"contacts\"}]}");
		List<Request<?>> sent = new ArrayList<Request<?>>();
		// Records every request that finishes on the app's queue, so the login request can be
		// found by URL afterwards.
		RequestManager.getRequestQueue().addRequestFinishedListener(sent::add);
		LoginActivity activity = login("admin", "123456");
		waitUntil(activity::isFinishing);
		// the password goes in the request's body, not in its URL
		Request<?> auth = sent.stream().filter(r -> r.getUrl().contains("LoginAuth")).findFirst().get();
		// The URL must end at the endpoint name, so no query string carries the credentials.
		assertTrue(auth.getUrl().endsWith("LoginAuth"));
		assertTrue(new String(auth.getBody(), "UTF-8").contains("password=123456"));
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
		// A refused login starts no other screen.
		assertNull(Shadows.shadowOf(refused).getNextStartedActivity());

		// With the answer removed the request fails, which shows the network toast.
		answer("LoginAuth.json", null);
		LoginActivity failed = login("admin", "123456");
		// The earlier refusal toast still counts, so the failure's toast is the second.
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("网络连接失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.isFinishing());
	}
}
