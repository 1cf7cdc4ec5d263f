/*
 * Sends the typed user name and password when the button is tapped, with a progress dialog open
 * while the request runs. On an answer, the shared DataManager listener runs first and
 * DataManager.loginbean is read afterwards. ErrStatus 0 stores the menu list as JSON for later
 * screens, opens HomeActiivty and finishes this screen; any other status shows a wrong-credentials
 * toast. A network error closes the dialog and shows a connection toast.
 */
package fensaro.xqsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.bean.LoginResult;
import fensaro.xqsmanager.bean.UserInfoManager;
import fensaro.xqsmanager.data.DataManager;

import org.rtspplayer.sample.util.CacheHelper;

/**
 * 登录: an accepted login saves the user's menu rights under "list" and opens the home screen.
 */
public class LoginActivity extends ActivityEx implements View.OnClickListener {
	@BindView(id = R.id.et_login_user)
	private EditText et_user;
	@BindView(id = R.id.et_login_pwd)
	private EditText et_pwd;
	@BindView(id = R.id.btn_login)
	private Button btn_login;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ExitApplication.getInstance().addActivity(this);
		// Must come after setContentView, because binding looks the ids up in the window's views;
		// called earlier, the three fields would stay null.
		AnnotateUtil.initBindView(this);
		btn_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		showProgressDialog("正在登录");
		final Response.Listener<LoginResult> loginListener = DataManager.createLoginInfoSuccessListener();
		final Response.ErrorListener errorListener = DataManager.createLoginInfoErrorListener();
		// The user name is trimmed, but the password is sent exactly as typed.
		UserInfoManager.getInstance().GetLoginInfo(new Response.Listener<LoginResult>() {
			@Override
			public void onResponse(LoginResult response) {
				loginListener.onResponse(response);
				closeProgressDialog();
				if (DataManager.loginbean.getErrStatus() == 0) {
					CacheHelper.init(mContext).saveJson("list", new Gson().toJson(DataManager.loginbean.getMenuList()));
					startActivity(new Intent(mContext, HomeActiivty.class));
					finish();
				} else {
					showToast("用户名或密码错误");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onErrorResponse(error);
				closeProgressDialog();
				showToast("网络连接失败，请检查网络！");
			}
		}, et_user.getText().toString().trim(), et_pwd.getText().toString());
	}
}
