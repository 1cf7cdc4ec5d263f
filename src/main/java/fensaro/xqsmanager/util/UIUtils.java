package fensaro.xqsmanager.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog for the whole app, and dp conversion.
 */
public class UIUtils {
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context, String message) {
		closeProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
