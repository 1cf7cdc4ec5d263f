/*
 * Drives the app end to end under Robolectric. It resolves the launcher activity from the package
 * manager, fills in and submits the login form, and waits for the login screen to finish. It then
 * builds the activity that login started and clicks each of the four main tabs in turn. Every
 * screen reached is printed as its visible texts through the texts helpers of BackendTest, so the
 * run gives a readable walkthrough and makes no assertions.
 */
package fensaro.xqsmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fensaro.ptmanager.R;

/**
 * The start command (mvn -B test -Dtest=AppStart): launches the manifest's launcher against the
 * backend stand-in on stubs/data, logs in as the sample user and prints each screen it reaches.
 */
public class AppStart extends BackendTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher's class name comes from the manifest, so the cast is checked here. A
		// launcher that is not an Activity fails with ClassCastException before any screen is
		// built.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity login = Robolectric.buildActivity(launcher, launch).setup().get();
		print(login);
		((EditText) login.findViewById(R.id.et_login_user)).setText("admin");
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// The login answer is delivered on the main looper, which waitUntil keeps idling. The
		// screen finishing is the sign that it accepted the credentials and started the next
		// screen.
		waitUntil(login::isFinishing);

		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		// Robolectric does not start the next activity by itself, so the recorded intent is
		// replayed into HomeActiivty and it receives whatever extras login put there.
		Activity home = Robolectric.buildActivity(HomeActiivty.class, next).setup().get();
		int[] tabs = { R.id.rg_main_home, R.id.rg_main_map, R.id.rg_main_contact, R.id.rg_main_statement };
		for (int tab : tabs) {
			((RadioButton) home.findViewById(tab)).performClick();
			// A fixed pause gives each page's requests time to be answered before its texts are
			// read.
			waitFor(1500);
			ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_main);
			Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
			System.out.println("== HomeActiivty, page " + pager.getCurrentItem() + " ==");
			for (String text : texts(page.getView())) {
				System.out.println("  " + text);
			}
		}
	}

	private static void waitFor(long millis) {
		// Waits through waitUntil rather than Thread.sleep, so the main looper keeps running
		// during the pause. Because waitUntil gives up after 10 s, any millis above about 10000
		// ends in an AssertionError.
		long end = System.currentTimeMillis() + millis;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		for (String text : texts(activity)) {
			System.out.println("  " + text);
		}
	}
}
