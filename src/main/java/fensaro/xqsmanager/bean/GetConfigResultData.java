/*
 * Wraps one configuration value fetched by key; the value is a single string whose format depends
 * on the key asked for.
 */
package fensaro.xqsmanager.bean;

/**
 * Answer of GetConfig?key=…: {"GetConfigResult":{"ConfigValue":"…"}}. For key rtspurl the value
 * is the stream base address with "{0}" where the camera id goes; for key keygather it is the
 * camera list "name,id|name,id".
 */
public class GetConfigResultData {

	/**
	 * Named exactly like the JSON key, capital letter included; null if the answer lacks that key.
	 */
	private GetConfigResultBean GetConfigResult;

	public GetConfigResultBean getGetConfigResult() {
		return GetConfigResult;
	}

	public void setGetConfigResult(GetConfigResultBean GetConfigResult) {
		this.GetConfigResult = GetConfigResult;
	}

	public static class GetConfigResultBean {
		/**
		 * ConfigValue : rtsp://cam.example/live/{0}
		 */

		private String ConfigValue;

		/**
		 * Returns the raw string; any {0} substitution is left to the caller.
		 */
		public String getConfigValue() {
			return ConfigValue;
		}

		public void setConfigValue(String ConfigValue) {
			this.ConfigValue = ConfigValue;
		}
	}
}
