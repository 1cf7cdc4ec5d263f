package fensaro.xqsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
	public void refusedLoginShowsToastAndStays() throws Exception {
		answer("LoginAuth.json", "{\"ErrStatus\":1,\"MenuList\":null}");
		final LoginActivity activity = login("admin", "wrong");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
	}
}
