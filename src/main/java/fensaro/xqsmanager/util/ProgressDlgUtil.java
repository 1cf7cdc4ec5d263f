package fensaro.xqsmanager.util;

/**
 * Closes the dialog that UIUtils.showProgressDialog opened.
 */
public class ProgressDlgUtil {

	public static void stopProgressDlg() {
		UIUtils.closeProgressDialog();
	}
}
