package fensaro.xqsmanager.data;

/**
 * Request status of login and config: 0 none, 2 answered, 3 error.
 */
public class StatusManager {
	private static int login_status;
	private static int config_status;

	public static void init() {
		login_status = 0;
		config_status = 0;
	}

	public static void setLogin_status(int status) {
		login_status = status;
	}

	public static void setConfig_status(int status) {
		config_status = status;
	}
}
