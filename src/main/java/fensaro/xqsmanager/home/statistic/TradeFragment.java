/*
 * Shows transaction totals as three line charts, one each for the current week, month and year,
 * inside a pull-to-refresh view. Building the view binds fields, shows a progress dialog and, when
 * connected, posts a request; a pull to refresh repeats the request without the dialog. The
 * Gson-parsed reply goes to updateUI, which first ends both indicators and then fills or hides
 * each section; every failure path goes through showError, which ends them too. The latest request
 * is kept in a field so onDestroyView can cancel it before the views are unbound.
 */
package fensaro.xqsmanager.home.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.base.ModuleChart;
import fensaro.xqsmanager.bean.HomeOrderInfoBean;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;
import fensaro.xqsmanager.view.RefreshableView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * 交易额
 */
public class TradeFragment extends Fragment implements RefreshableView.RefreshListener {

	@InjectView(R.id.tv_year)
	TextView tvYear;
	@InjectView(R.id.tv_unit01)
	TextView tvUnit01;
	@InjectView(R.id.lin_year)
	LinearLayout linYear;
	@InjectView(R.id.tv_month)
	TextView tvMonth;
	@InjectView(R.id.tv_unit02)
	TextView tvUnit02;
	@InjectView(R.id.lin_month)
	LinearLayout linMonth;
	@InjectView(R.id.tv_week)
	TextView tvWeek;
	@InjectView(R.id.tv_unit03)
	TextView tvUnit03;
	@InjectView(R.id.lin_week)
	LinearLayout linWeek;
	@InjectView(R.id.refresh_trend)
	RefreshableView refreshTrend;

	private Activity mActivity;
	private int[] colors;
	/**
	 * Holds only the most recent request; each getData call replaces it.
	 */
	StringRequest request;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View rootView = inflater.inflate(R.layout.fragment_order, container, false);
		// 已有父布局时清空其子控件
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		// The Activity is captured once here and used for the dialog, the toasts, the connectivity
		// check and the chart views.
		mActivity = getActivity();
		ButterKnife.inject(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		refreshTrend.setRefreshListener(this);
		int color01 = getResources().getColor(R.color.darkblue);
		colors = new int[]{color01};
		// The dialog is opened before the connectivity check, so the offline branch relies on
		// showError to close it.
		UIUtils.showProgressDialog(mActivity, "正在加载");
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		} else {
			showError("请检查网络连接");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A cancelled request calls neither listener, so no reply reaches the reset fields below.
		if (request != null) {
			request.cancel();
		}
		ButterKnife.reset(this);
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Unlike initView, no progress dialog is shown; the refresh view's indicator is ended by
		// showError or updateUI.
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		} else {
			showError("请检查网络连接");
		}
	}

	/**
	 * Used by every failure path, so the dialog and the refresh indicator both end even when no
	 * chart is drawn.
	 */
	private void showError(String str) {
		UIUtils.closeProgressDialog();
		refreshTrend.finishRefresh();
		ToastUtils.showToast(mActivity, str);
	}

	public void getData() {
		String url = "http://app.example/app/orderApi/findHotelAmount.jhtml";
		LogUtil.e("民宿经营收入统计-交易额url=" + url);
		request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Gson gson = new Gson();
				try {
					//json转换成java对象
					HomeOrderInfoBean bookBean = gson.fromJson(s.toString(), HomeOrderInfoBean.class);
					// A reply that parses but has a non-zero code is treated like a malformed one.
					if (bookBean != null && bookBean.getCode() == 0) {
						HomeOrderInfoBean.DataBean dataBean = bookBean.getData();
						updateUI(dataBean);
					} else {
						showError("数据错误");
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					showError("数据错误");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				showError("网络错误");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				// The request always sends day=0; the reply is read for all three periods.
				params.put("day", "0");
				return params;
			}
		};
		// 将请求添加到请求队列中
		RequestManager.getRequestQueue().add(request);
		request.setTag(mActivity);
	}

	private void updateUI(HomeOrderInfoBean.DataBean result) {
		// The indicators are ended before any section is built, so they close even when every
		// section ends up hidden.
		UIUtils.closeProgressDialog();
		refreshTrend.finishRefresh();
		// Each period is independent: a null or empty series hides only its own section.
		if (result.getDay() != null && !result.getDay().getValue().isEmpty()) {//数据列表
			// The day series is drawn in the week row, with its unit in tvUnit03.
			linWeek.setVisibility(View.VISIBLE);
			List<Double> mDataCurrValue = result.getDay().getValue();
			// Unlike the bar chart, the largest value goes to the renderer unscaled; the non-empty
			// check above keeps Collections.max from throwing.
			double mMaxCurr = Collections.max(mDataCurrValue);
			double[] mDataCurr = new double[mDataCurrValue.size()];
			for (int i = 0; i < mDataCurrValue.size(); i++) {
				mDataCurr[i] = mDataCurrValue.get(i);
			}
			List<String> XLable = result.getDay().getXLable();
			String[] names = XLable.toArray(new String[0]);
			ModuleChart cChart = new ModuleChart(mActivity, new String[]{"本周走势"}, names, mDataCurr, 12.5, colors);
			GraphicalView weekView = ChartFactory.getLineChartView(mActivity, cChart.getLineDataset(), cChart.getLineRenderer(mMaxCurr));
			// Each chart is 250 dp tall in pixels for this screen and spans the width.
			weekView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getActivity(), 250)));
			// Replaces the chart of an earlier load; the row's first child is its heading.
			linWeek.removeViews(1, linWeek.getChildCount() - 1);
			linWeek.addView(weekView);
			tvUnit03.setText("元");
		} else {
			linWeek.setVisibility(View.GONE);
		}
		// The month series follows the same steps as the week, into linMonth with its unit in
		// tvUnit02.
		if (result.getMonth() != null && !result.getMonth().getValue().isEmpty()) {//数据列表
			linMonth.setVisibility(View.VISIBLE);
			List<Double> mDataCurrValue = result.getMonth().getValue();
			double mMaxCurr = Collections.max(mDataCurrValue);
			double[] mDataCurr = new double[mDataCurrValue.size()];
			for (int i = 0; i < mDataCurrValue.size(); i++) {
				mDataCurr[i] = mDataCurrValue.get(i);
			}
			List<String> XLable = result.getMonth().getXLable();
			String[] names = XLable.toArray(new String[0]);
			ModuleChart cChart = new ModuleChart(mActivity, new String[]{"本月走势"}, names, mDataCurr, 12.5, colors);
			GraphicalView curView = ChartFactory.getLineChartView(mActivity, cChart.getLineDataset(), cChart.getLineRenderer(mMaxCurr));
			curView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getActivity(), 250)));
			linMonth.removeViews(1, linMonth.getChildCount() - 1);
			linMonth.addView(curView);
			tvUnit02.setText("元");
		} else {
			linMonth.setVisibility(View.GONE);
		}
		// The year series differs from the other two only in its unit: its values may be rescaled
		// before they are copied.
		if (result.getYear() != null && !result.getYear().getValue().isEmpty()) {//数据列表
			linYear.setVisibility(View.VISIBLE);
			List<Double> mDataCurrValue = result.getYear().getValue();
			double mMaxCurr = Collections.max(mDataCurrValue);
			double[] mDataCurr = new double[mDataCurrValue.size()];
			// Above 100,000,000 the year values and the chart's top are scaled down, e.g.
			// 250,000,000 becomes 2.5; week and month always stay in 元.
			if (mMaxCurr > 100000000) {//亿为单位
				for (int i = 0; i < mDataCurrValue.size(); i++) {
					mDataCurr[i] = mDataCurrValue.get(i) / 100000000;
					LogUtil.e("i=" + mDataCurr[i]);
				}
				// The maximum is divided too, so the renderer gets the same scale as the copied
				// values.
				mMaxCurr = mMaxCurr / 100000000;
				tvUnit01.setText("万万");
			} else {
				for (int i = 0; i < mDataCurrValue.size(); i++) {
					mDataCurr[i] = mDataCurrValue.get(i);
				}
				tvUnit01.setText("元");
			}
			List<String> XLable = result.getYear().getXLable();
			String[] names = XLable.toArray(new String[0]);
			ModuleChart cChart = new ModuleChart(mActivity, new String[]{"本年走势"}, names, mDataCurr, 12.5, colors);
			GraphicalView yearView = ChartFactory.getLineChartView(mActivity, cChart.getLineDataset(), cChart.getLineRenderer(mMaxCurr));
			yearView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getActivity(), 250)));
			linYear.removeViews(1, linYear.getChildCount() - 1);
			linYear.addView(yearView);
		} else {
			linYear.setVisibility(View.GONE);
		}
	}
}
