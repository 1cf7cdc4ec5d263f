package fensaro.xqsmanager.util;

import android.content.Context;

public class DisplayUtils {

	public static int dp2px(Context context, float dp) {
		return UIUtils.dip2px(context, dp);
	}

	public static int getScreenWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
