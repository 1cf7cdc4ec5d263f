/*
 * Shows a bar chart of tourist behaviour for one of three booking platforms, chosen with a radio
 * group. Creating the activity binds views, registers it with ExitApplication and loads the first
 * platform; each later selection stores the tab position in index and reloads. A load checks
 * connectivity, shows a progress dialog and posts the platform key to the server; the JSON reply
 * is parsed with Gson and, when its code is 0, drawn by showUI. tabs and key are parallel arrays
 * that index selects from, for the request and for the chart title.
 */
package fensaro.xqsmanager.home.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.ExitApplication;
import fensaro.xqsmanager.base.ModuleChart;
import fensaro.xqsmanager.bean.TourActionBean;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;

/**
 * 游客行为分析
 */
public class TouristBehaviorActivity extends Activity implements View.OnClickListener {

	@InjectView(R.id.btn_return)
	ImageView btnReturn;
	@InjectView(R.id.btn_set)
	ImageView btnSet;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.lin_content)
	LinearLayout linContent;
	@InjectView(R.id.tv_char_name)
	TextView tvCharName;
	@InjectView(R.id.rb_statistic_sales)
	RadioButton rbStatisticSales;
	@InjectView(R.id.rb_statistic_channel)
	RadioButton rbStatisticChannel;
	@InjectView(R.id.rb_statistic_origin)
	RadioButton rbStatisticOrigin;
	@InjectView(R.id.rb_statistic_golden)
	RadioButton rbStatisticGolden;
	@InjectView(R.id.rg_statistic)
	RadioGroup rgStatistic;
	/**
	 * Labels for the three visible radio buttons; position i matches key[i], so both arrays must
	 * keep the same length and order.
	 */
	private String[] tabs = {"app预订", "微信预订", "pc预订"};
	private String[] key = {"app", "weixin", "pc"};
	private Activity mActivity;
	/**
	 * Starts at 0, so the load at the end of initView asks for key[0].
	 */
	private int index;
	private int[] colors;
	StringRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourist_behavior);
		ButterKnife.inject(this);
		ExitApplication.getInstance().addActivity(this);
		mActivity = this;
		initView();
	}

	private void initView() {
		String title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
		int color = getResources().getColor(R.color.darkblue);
		colors = new int[]{color};
		rbStatisticSales.setText(tabs[0]);
		rbStatisticChannel.setText(tabs[1]);
		rbStatisticGolden.setText(tabs[2]);
		// Only three platforms exist, so the fourth button is hidden and the third label goes on
		// the golden button, which maps back to index 2 below.
		rbStatisticOrigin.setVisibility(View.GONE);
		rgStatistic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_statistic_sales:
						index = 0;
						break;
					case R.id.rb_statistic_channel:
						index = 1;
						break;
					case R.id.rb_statistic_golden:
						index = 2;
						break;
				}
				// Ids outside the three cases leave index unchanged, so the reload repeats the
				// current platform.
				replaceViewData();
			}
		});
		replaceViewData();
	}

	@Override
	@OnClick(R.id.btn_return)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_return:
				finish();
				break;
		}
	}

	/**
	 * 根据网络状态切换页面的显示
	 */
	private void replaceViewData() {
		if (NetworkUtils.isNetworkConnected(this)) {
			loadData();
		} else {
			showToast("联网失败,请检查网络！");
		}
	}

	private void loadData() {
		UIUtils.showProgressDialog(mActivity, "数据加载中");
		String url = "http://app.example/app/orderApi/findAction.jhtml";
		LogUtil.e("游客行为分析url=" + url);
		request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				LogUtil.e("游客行为分析data=" + s);
				try {
					Gson gson = new Gson();
					TourActionBean tourActionBean = gson.fromJson(s.toString(), TourActionBean.class);
					if (tourActionBean != null && tourActionBean.getCode() == 0) {
						showUI(tourActionBean.getData());
					} else {
						showToast("请求数据失败");
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					showToast("请求数据失败");
				}
				// Reached after the drawn, failed-code and parse-error branches alike, so the
				// dialog closes for each; network errors close it in the error listener.
				UIUtils.closeProgressDialog();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				showToast("网络错误");
				UIUtils.closeProgressDialog();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("platform", key[index]);
				return params;
			}
		};
		// 将请求添加到请求队列中
		RequestManager.getRequestQueue().add(request);
		request.setTag(mActivity);
	}

	private void showUI(TourActionBean.DataBean data) {
		// Null data, or data with no values, hides the whole content area, title included.
		if (data != null && !data.getValue().isEmpty()) {
			tvCharName.setText(tabs[index] + "统计");
			linContent.setVisibility(View.VISIBLE);
			//数据列表
			int count = data.getValue().size();
			//柱状图最大值
			double mMax = Collections.max(data.getValue()) * 1.5;
			double[] temp = new double[count];
			for (int i = 0; i < count; i++) {
				temp[i] = data.getValue().get(i);
			}
			ModuleChart moduleChart = new ModuleChart(mActivity, new String[]{tabs[index] + "统计"}, data.getXLable().toArray(new String[0]), temp, 10.5, colors);
			GraphicalView barChartView = null;
			barChartView = ChartFactory.getBarChartView(mActivity, moduleChart.getBarDataset(), moduleChart.getBarRenderer(mMax), BarChart.Type.DEFAULT);
			// The chart is 250 dp tall, converted to pixels for this screen, and fills the width.
			barChartView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(mActivity, 250)));
			// The chart is appended after the existing children; when a chart from an earlier load
			// makes the count two, the one at position 1 is removed first, so repeated loads keep
			// a single chart.
			if (linContent.getChildCount() == 2) {
				linContent.removeViewAt(1);
			}
			linContent.addView(barChartView);
		} else {
			linContent.setVisibility(View.GONE);
		}
	}

	private void showToast(String str) {
		ToastUtils.showToast(mActivity, str);
	}
}
