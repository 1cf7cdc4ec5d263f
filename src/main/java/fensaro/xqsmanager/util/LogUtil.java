package fensaro.xqsmanager.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "xqsmanager";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
