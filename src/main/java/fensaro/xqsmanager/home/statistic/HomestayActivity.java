/*
 * Fetches a booking breakdown with one POST and draws up to three pie charts, one each for the
 * day, month and year sections of the reply. onCreate binds the views and calls initView, which
 * sets the title from the launching intent and calls loadData when a network is present. A reply
 * whose code is 0 reaches showUI, which hides the layout of any section that is null instead of
 * drawing it.
 */
package fensaro.xqsmanager.home.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.ActivityEx;
import fensaro.xqsmanager.ExitApplication;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.base.ModuleChart;
import fensaro.xqsmanager.bean.CustomBookBean;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class HomestayActivity extends ActivityEx implements View.OnClickListener {
	private Activity act;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.ll_week)
	private LinearLayout ll_week;
	@BindView(id = R.id.tv_week)
	private TextView tv_week;
	@BindView(id = R.id.ll_moth)
	private LinearLayout ll_moth;
	@BindView(id = R.id.tv_month)
	private TextView tv_month;
	@BindView(id = R.id.ll_year)
	private LinearLayout ll_year;
	@BindView(id = R.id.tv_year)
	private TextView tv_year;
	StringRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The views are bound before initView reads them, and super.onCreate runs only after the
		// layout and the first request are set up.
		setContentView(R.layout.activity_homestay);
		ExitApplication.getInstance().addActivity(this);
		AnnotateUtil.initBindView(this);
		act = this;
		initView();
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		btn_return.setOnClickListener(this);
		Intent in = getIntent();
		String title = in.getStringExtra("title");
		tv_title.setText(title);
		if (NetworkUtils.isNetworkConnected(this)) {
			loadData();
		} else {
			// Without a network, no request is sent and no progress dialog is opened.
			showToast("联网失败,请检查网络！");
		}
	}

	private void loadData() {
		// Both listeners close the dialog opened here, after either showUI or a failure toast.
		UIUtils.showProgressDialog(act, "数据加载中");
		String url = "http://booking.example/app/orderApi/findOrderCount.jhtml";
		LogUtil.e("游客预订分布url=" + url);
		request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LogUtil.e("游客预订分布data=" + response);
						try {
							Gson gson = new Gson();
							CustomBookBean customBookBean = gson.fromJson(
									response.toString(), CustomBookBean.class);
							// Only code 0 counts as success; any other code shows the failure
							// toast.
							if (customBookBean.getCode() == 0) {
								showUI(customBookBean.getData());
							} else {
								showToast("请求数据失败");
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							showToast("请求数据失败");
						}
						// Runs after either branch of the try, so the dialog closes on success, on
						// a non-zero code and on unparsable JSON alike.
						UIUtils.closeProgressDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("网络错误");
						UIUtils.closeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("day", "0");
				return map;
			}
		};
		RequestManager.getRequestQueue().add(request);
		request.setTag(act);
	}

	private void showToast(String word) {
		ToastUtils.showToast(act, word);
	}

	/**
	 * Every section runs the same steps: labels come from getType, values from getPercent, and one
	 * color per value from Constants.colors by index. The result is a 250 dp tall pie chart
	 * appended to the section's layout.
	 */
	private void showUI(CustomBookBean.DataBean data) {
		if (data.getDay() != null) {
			ll_week.setVisibility(View.VISIBLE);
			ModuleChart pie02;
			GraphicalView pieChart02;
			// 预订分布
			CustomBookBean.DataBean.DayBean day = data.getDay();
			List<String> weekPercent = day.getPercent();
			List<String> weekonlines = day.getType();
			// Colors are taken by slice index, so a section can have no more slices than
			// Constants.colors holds.
			int[] colorPie = new int[weekPercent.size()];
			String[] wlines = new String[weekonlines.size()];
			for (int i = 0; i < weekonlines.size(); i++) {
				wlines[i] = weekonlines.get(i);
			}
			double[] values = new double[weekPercent.size()];
			for (int i = 0; i < weekPercent.size(); i++) {
				String strPer = weekPercent.get(i);
				// Keeps only the text before the last '%', e.g. "37.5%" gives "37.5" and then
				// 37.5. A string without '%' makes lastIndexOf return -1, and substring then
				// throws.
				values[i] = Double.valueOf(
						strPer.substring(0, strPer.lastIndexOf("%")))
						.doubleValue();
				colorPie[i] = Constants.colors[i];
			}
			// Only the label array is passed here; the remaining arguments are null or 0.
			pie02 = new ModuleChart(this, wlines, null, null, 0, null);
			pieChart02 = ChartFactory.getPieChartView(this,
					pie02.buildCategoryDataset("统计", values),
					pie02.buildCategoryRenderer(colorPie));
			pieChart02.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(act, 250)));
			ll_week.addView(pieChart02);
			tv_week.setText("本周预订分布");
		} else {
			ll_week.setVisibility(View.GONE);
		}
		// Same steps as the day section, using the month data and ll_moth.
		if (data.getMonth() != null) {
			ll_moth.setVisibility(View.VISIBLE);
			ModuleChart pie03;
			GraphicalView pieChart03;
			// 预订分布
			CustomBookBean.DataBean.MonthBean month = data.getMonth();
			List<String> monthPercent = month.getPercent();
			List<String> monthonlines = month.getType();
			int[] colorPie = new int[monthPercent.size()];
			String[] mlines = new String[monthonlines.size()];
			for (int i = 0; i < monthonlines.size(); i++) {
				mlines[i] = monthonlines.get(i);
			}
			double[] values = new double[monthPercent.size()];
			for (int i = 0; i < monthPercent.size(); i++) {
				String strPer = monthPercent.get(i);
				values[i] = Double.valueOf(
						strPer.substring(0, strPer.lastIndexOf("%")))
						.doubleValue();
				colorPie[i] = Constants.colors[i];
			}
			pie03 = new ModuleChart(this, mlines, null, null, 0, null);
			pieChart03 = ChartFactory.getPieChartView(this,
					pie03.buildCategoryDataset("统计", values),
					pie03.buildCategoryRenderer(colorPie));
			pieChart03.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(act, 250)));
			tv_month.setText("本月预订分布");
			ll_moth.addView(pieChart03);
		} else {
			ll_moth.setVisibility(View.GONE);
		}
		// Same steps as the day section, using the year data and ll_year.
		if (data.getYear() != null) {
			ll_year.setVisibility(View.VISIBLE);
			// 预订分布
			CustomBookBean.DataBean.YearBean year = data.getYear();
			ModuleChart pie04;
			GraphicalView pieChart04;
			List<String> yearPercent = year.getPercent();
			List<String> yearonlines = year.getType();
			int[] colorPie = new int[yearPercent.size()];
			String[] ylines = new String[yearonlines.size()];
			for (int i = 0; i < yearonlines.size(); i++) {
				ylines[i] = yearonlines.get(i);
			}
			double[] values = new double[yearPercent.size()];
			for (int i = 0; i < yearPercent.size(); i++) {
				String strPer = yearPercent.get(i);
				values[i] = Double.valueOf(
						strPer.substring(0, strPer.lastIndexOf("%")))
						.doubleValue();
				colorPie[i] = Constants.colors[i];
			}
			pie04 = new ModuleChart(this, ylines, null, null, 0, null);
			pieChart04 = ChartFactory.getPieChartView(this,
					pie04.buildCategoryDataset("统计", values),
					pie04.buildCategoryRenderer(colorPie));
			pieChart04.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(act, 250)));
			ll_year.addView(pieChart04);
			tv_year.setText("本年预订分布");
		} else {
			ll_year.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only btn_return is registered with this listener, so the default case does nothing.
		switch (v.getId()) {
		case R.id.btn_return:// 返回
			finish();
			break;

		default:
			break;
		}

	}

}
