package fensaro.xqsmanager.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.bean.Info;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.view.RefreshableView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用联系人: groups and people from Getcontacts; a pull reloads the list.
 */
public class ContactFragment extends Fragment implements RefreshableView.RefreshListener {
	@BindView(id = R.id.lv_contact)
	private ListView lv_contact;
	@BindView(id = R.id.refresh_contact)
	private RefreshableView refresh_contact;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contact, container, false);
		AnnotateUtil.initBindView(this, view);
		refresh_contact.setRefreshListener(this);
		loadData();
		return view;
	}

	private void loadData() {
		String url = Constants.SERVER_PATH + Constants.getContacts;
		LogUtil.e("联系人url=" + url);
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				refresh_contact.finishRefresh();
				try {
					JSONObject result = new JSONObject(response).getJSONObject("GetcontactsResult");
					List<Info> list = new Gson().fromJson(result.getJSONArray("Contacts").toString(),
							new TypeToken<ArrayList<Info>>() {}.getType());
					if (getActivity() != null) {
						lv_contact.setAdapter(new ContactAdapter(getActivity(), list));
					}
				} catch (JSONException e) {
					showFailure();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				refresh_contact.finishRefresh();
				showFailure();
			}
		});
		RequestManager.getRequestQueue().add(request);
	}

	private void showFailure() {
		if (getActivity() != null) {
			ToastUtils.showToast(getActivity(), "获取联系人失败");
		}
	}

	@Override
	public void onRefresh(RefreshableView view) {
		loadData();
	}
}
