/*
 * Shows order-count trend line charts for the current week, month and year, all fetched in one
 * POST request. onCreateView inflates and binds the views, then initView shows a progress dialog
 * and, if the network is up, calls getData; pull-to-refresh through onRefresh repeats the same
 * check and fetch. getData parses the reply with Gson: a code of 0 leads to updateUI, which builds
 * one chart per section, and anything else goes to showError. Both paths close the progress dialog
 * and end the refresh animation. onDestroyView cancels the request kept in the field before the
 * bound views are reset.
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
 * 订单统计
 * 
 */

public class OrdersFragment extends Fragment implements
		RefreshableView.RefreshListener {

	/**
	 * Each period has a title TextView, a unit TextView and a LinearLayout that holds its chart;
	 * all are assigned by OrdersFragment$$ViewInjector.
	 */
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

	/**
	 * Set in onCreateView and used as the context for dialogs, toasts and charts, and as the
	 * request tag.
	 */
	private Activity mActivity;

	/**
	 * Holds the most recent request so onDestroyView can cancel it; each getData call replaces it.
	 */
	StringRequest request;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		if (viewGroup != null) {
			viewGroup.removeAllViewsInLayout();
		}
		mActivity = getActivity();
		// Binding must come before initView, which uses refreshTrend.
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	/**
	 * A one-colour palette, built in initView and shared by all three charts.
	 */
	private int[] colors;

	private void initView() {
		refreshTrend.setRefreshListener(this);
		int color01 = getResources().getColor(R.color.darkblue);
		colors = new int[] { color01 };

		// The dialog is closed by updateUI or showError, depending on how the request ends; when
		// offline, showError closes it at once.
		UIUtils.showProgressDialog(mActivity, "正在加载");
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		} else {
			showError("请检查网络连接");
		}
	}

	public void getData() {
		String url = "http://api.example/app/orderApi/findHotelOrder.jhtml";
		// Builds a request whose only form parameter is day=0.
		LogUtil.e("民宿经营收入统计-订单url=" + url);
		request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Gson gson = new Gson();
						try {
							HomeOrderInfoBean bookBean = gson.fromJson(
									response.toString(),
									HomeOrderInfoBean.class);
							// Gson returns null for an empty body, so a null bean and a code other
							// than 0 are both reported as a data error.
							if (bookBean != null && bookBean.getCode() == 0) {
								HomeOrderInfoBean.DataBean dataBean = bookBean
										.getData();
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
					public void onErrorResponse(VolleyError error) {
						showError("网络错误");
					}
				}) {
			// Volley sends these pairs form-encoded as the POST body.
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("day", "0");
				return params;
			};
		};
		RequestManager.getRequestQueue().add(request);
		request.setTag(mActivity);
	}

	/**
	 * Shared failure path for offline, unparseable, bad-code and network-error cases: closes the
	 * dialog, stops the pull-to-refresh animation and shows the text.
	 */
	private void showError(String text) {
		UIUtils.closeProgressDialog();
		refreshTrend.finishRefresh();
		ToastUtils.showToast(mActivity, text);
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
		// Unlike initView, no progress dialog is opened here; only the refresh header's animation
		// is active, and updateUI or showError ends it.
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		} else {
			showError("请检查网络连接");
		}
	}

	/**
	 * Each of the day, month and year sections is handled on its own: when a section is null or its
	 * value list is empty its row is hidden, as Collections.max throws on an empty list.
	 */
	private void updateUI(HomeOrderInfoBean.DataBean dataBean) {
		// Closing the dialog and refresh first means they end even if the chart steps below throw.
		UIUtils.closeProgressDialog();
		refreshTrend.finishRefresh();

		// Only the section is null-checked; its value list must be non-null.
		if (dataBean.getDay() != null && !dataBean.getDay().getValue().isEmpty()) {
			linWeek.setVisibility(View.VISIBLE);

			List<Double> value = dataBean.getDay().getValue();
			// For values [3.0, 7.0, 5.0], max is 7.0, which is handed to getLineRenderer.
			double max = Collections.max(value);
			// The boxed values are copied into a primitive array because ModuleChart takes
			// double[].
			double temp[] = new double[value.size()];
			for (int i = 0; i < value.size(); i++) {
				temp[i] = value.get(i);
			}
			List<String> XLable = dataBean.getDay().getXLable();
			String[] names = XLable.toArray(new String[] {});
			ModuleChart moduleChart = new ModuleChart(mActivity,
					new String[] { "本周走势" }, names, temp, 12.5, colors);
			GraphicalView lineChart = ChartFactory.getLineChartView(mActivity,
					moduleChart.getLineDataset(),
					moduleChart.getLineRenderer(max));
			// Full width and a fixed 250 dp height, converted to pixels for the current screen
			// density.
			lineChart.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(
							getActivity(), 250)));
			// Keeps only the first child, so a refresh replaces the old chart instead of stacking;
			// with a header and one old chart, the count is 2 and one view is removed from index
			// 1.
			linWeek.removeViews(1, linWeek.getChildCount() - 1);
			linWeek.addView(lineChart);
			tvUnit03.setText("单");
		} else {
			linWeek.setVisibility(View.GONE);
		}
		// Same steps as the week section, using the month container and tvUnit02.
		if (dataBean.getMonth() != null && !dataBean.getMonth().getValue().isEmpty()) {
			linMonth.setVisibility(View.VISIBLE);

			List<Double> value = dataBean.getMonth().getValue();
			double max = Collections.max(value);
			double temp[] = new double[value.size()];
			for (int i = 0; i < value.size(); i++) {
				temp[i] = value.get(i);
			}
			List<String> XLable = dataBean.getMonth().getXLable();
			String[] names = XLable.toArray(new String[] {});
			ModuleChart moduleChart = new ModuleChart(mActivity,
					new String[] { "本月走势" }, names, temp, 12.5, colors);
			GraphicalView lineChart = ChartFactory.getLineChartView(mActivity,
					moduleChart.getLineDataset(),
					moduleChart.getLineRenderer(max));
			lineChart.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(
							getActivity(), 250)));
			linMonth.removeViews(1, linMonth.getChildCount() - 1);
			linMonth.addView(lineChart);
			tvUnit02.setText("单");
		} else {
			linMonth.setVisibility(View.GONE);
		}
		// Same steps again for the year, using linYear and tvUnit01.
		if (dataBean.getYear() != null && !dataBean.getYear().getValue().isEmpty()) {
			linYear.setVisibility(View.VISIBLE);

			List<Double> value = dataBean.getYear().getValue();
			double max = Collections.max(value);
			double temp[] = new double[value.size()];
			for (int i = 0; i < value.size(); i++) {
				temp[i] = value.get(i);
			}
			List<String> XLable = dataBean.getYear().getXLable();
			String[] names = XLable.toArray(new String[] {});
			ModuleChart moduleChart = new ModuleChart(mActivity,
					new String[] { "本年走势" }, names, temp, 12.5, colors);
			GraphicalView lineChart = ChartFactory.getLineChartView(mActivity,
					moduleChart.getLineDataset(),
					moduleChart.getLineRenderer(max));
			lineChart.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(
							getActivity(), 250)));
			linYear.removeViews(1, linYear.getChildCount() - 1);
			linYear.addView(lineChart);
			tvUnit01.setText("单");
		} else {
			linYear.setVisibility(View.GONE);
		}
	}
}
