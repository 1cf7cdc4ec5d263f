package fensaro.xqsmanager.bean;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import fensaro.xqsmanager.model.GsonRequest;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfoManager {

	private static UserInfoManager mInstance = null;
	private static String Login_PATH = Constants.SERVER_PATH
			+ "/SOAS_Host/UserService/Login";// 登录验证;
	private static String ChangePassword_PATH = Constants.SERVER_PATH
			+ "/SOAS_Host/Authority/UserService.svc/rest/ChangePasswordForRest";// 重置用户密码;
	private static String Config_PATH = Constants.SERVER_PATH
			+ "/SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig";

	/**
	 * Created on first call and reused afterwards; the instance keeps no state; the paths are
	 * static fields.
	 */
	public static UserInfoManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserInfoManager();
		}
		return mInstance;
	}

	/**
	 * 获取登录信息
	 */
	public <T> void GetLoginInfo(Response.Listener<LoginResult> listener,
			Response.ErrorListener errorListener, String name, String password) {
		// Forwards unchanged to GetLoginInfoTag with the same listeners and credentials.
		GetLoginInfoTag(listener, errorListener, name, password);
	}

	public void GetLoginInfoTag(Response.Listener<LoginResult> listener,
			Response.ErrorListener errorListener, String name, String password) {

		Uri.Builder uriBuilder = Uri.parse(
				Constants.SERVER_PATH + "/Soas_Host/UserService/LoginAuth")
				.buildUpon();
		String url = uriBuilder.build().toString();

		// Volley only queues the request here; listener or errorListener is called later, on the
		// main thread by default. The name and password go in the POST body as a form, which Volley
		// encodes, so they stay out of the URL that server and proxy logs record.
		GsonRequest<LoginResult> request = new GsonRequest<LoginResult>(Request.Method.POST,
				url, LoginResult.class, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("loginName", name);
				params.put("password", password);
				return params;
			}
		};
		RequestManager.getRequestQueue().add(request);
	}

	/***********************************************************************
	 * 获取重置用户密码信息
	 ***********************************************************************/
	public <T> void getuser_resetPassword(Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, JSONObject obj) {
		getuser_resetPasswordTag(listener, errorListener, obj);
	}

	public void getuser_resetPasswordTag(Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, JSONObject obj) {

		Uri.Builder uriBuilder = Uri.parse(ChangePassword_PATH).buildUpon();
		String url = uriBuilder.build().toString();

		// The JSONObject becomes the POST body as given; nothing is added here, so the caller
		// supplies every field the password service reads.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				url, obj, listener, errorListener);
		RequestManager.getRequestQueue().add(request);
	}

	/**
	 * 获取配置信息
	 */
	public <T> void GetConfigInfo(Response.Listener<GetConfigResultData> listener,
			Response.ErrorListener errorListener, String Key) {
		GetConfigInfoTag(listener, errorListener, Key);
	}

	public void GetConfigInfoTag(Response.Listener<GetConfigResultData> listener,
			Response.ErrorListener errorListener, String Key) {

		Uri.Builder uriBuilder = Uri.parse(
				Constants.SERVER_PATH
						+ "/SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig")
				.buildUpon();
		String url = uriBuilder.build().toString();
		// Parameters are appended as text after build(), so the key goes through Uri.encode; a key
		// containing spaces or '&' is escaped before being appended.
		url += "?key=" + Uri.encode(Key);

		GsonRequest<GetConfigResultData> request = new GsonRequest<>(
				Request.Method.GET, url, GetConfigResultData.class, listener,
				errorListener);
		RequestManager.getRequestQueue().add(request);
	}

}
