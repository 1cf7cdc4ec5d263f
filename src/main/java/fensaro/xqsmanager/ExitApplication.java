/*
 * Keeps one lazily created instance whose list records activities in the order they were added.
 * exit() finishes each one that is not already finishing and then empties the list, so a second
 * call does nothing.
 */
package fensaro.xqsmanager;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the open screens so that exit() can finish them all.
 */
public class ExitApplication {
	private static ExitApplication mInstance;
	private final List<Activity> activities = new LinkedList<Activity>();

	public static ExitApplication getInstance() {
		if (mInstance == null) {
			mInstance = new ExitApplication();
		}
		return mInstance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
