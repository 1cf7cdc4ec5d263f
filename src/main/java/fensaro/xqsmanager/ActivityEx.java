/*
 * Gives every screen a context field set in onCreate, a log tag named after the concrete subclass,
 * a toast helper that works from any thread, and pass-through calls to the one progress dialog
 * kept in UIUtils.
 */
package fensaro.xqsmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import fensaro.xqsmanager.util.UIUtils;

/**
 * Base of the app's screens: a context, a log tag, toasts and the shared progress dialog.
 */
public class ActivityEx extends FragmentActivity {
	/**
	 * Null until onCreate runs, so subclasses must call super.onCreate before they use it.
	 */
	protected Context mContext;
	protected String debugLog = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * May be called from any thread; the toast is shown on the main thread.
	 */
	public void showToast(final CharSequence text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showProgressDialog(String message) {
		UIUtils.showProgressDialog(this, message);
	}

	public void closeProgressDialog() {
		UIUtils.closeProgressDialog();
	}
}
