/*
 * Fetches one report holding two holiday visitor series and draws each as a bar chart inside its
 * own layout. A load starts in onCreateView or onRefresh: getData sends the request, and its
 * listeners turn the outcome into Handler messages. The handler either shows a failure toast or
 * stores the parsed result and builds the charts. The label, value and maximum fields carry data
 * from the scaling step to the drawing step, and they persist across loads.
 */
package fensaro.xqsmanager.home.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.base.ModuleChart;
import fensaro.xqsmanager.bean.GetData;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.ProgressDlgUtil;
import fensaro.xqsmanager.util.UIUtils;
import fensaro.xqsmanager.view.RefreshableView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;

/**
 * Shows two bar charts, one for the 元旦 series and one for the 国庆 series, both filled from a single
 * GET response. Pulling to refresh fetches both series from the server again; the refresh header
 * closes after two seconds.
 */
public class GoldFragment extends Fragment implements RefreshableView.RefreshListener {

	private Activity mActivity;
	
	/**
	 * "#.00" with US symbols always writes '.' as the separator, so Double.valueOf can read the
	 * text back; that round trip cuts values to two decimals, e.g. 1.234567 gives "1.23" and then
	 * 1.23, and 0.5 gives ".50" and then 0.5.
	 */
	private DecimalFormat format;//设置取两位小数

	@BindView(id = R.id.refresh_gold)
	private RefreshableView mRefreshableView;// 自定义的下拉刷新控件

	/**
	 * Message text of the last parsed result; only "获取成功" is treated as success.
	 */
	private String responseMsg;
	@BindView(id = R.id.layout_gold_yuandan)
	private LinearLayout ll_yuandan;
	@BindView(id = R.id.layout_gold_guoqing)
	private LinearLayout ll_guoqing;
	private GraphicalView barChart01;// 元旦
	private GraphicalView barChart02;// 国庆
	/**
	 * Each label array and its value array are filled from the same list, so they have equal
	 * length; both stay null until a non-empty list arrives.
	 */
	private String[] xLabels01 = null;// x轴元旦周走势
	private double[] value01 = null;// y轴元旦周走势
	private String[] xLabels02 = null;// x轴国庆周走势
	private double[] value02 = null;// y轴国庆周走势
	private String[] type01 = { "元旦走势" };
	private String[] type02 = { "国庆走势" };
	private int[] colors = null;// 设置一个颜色
	/**
	 * Maximum after the same unit scaling as the bars, handed to the bar renderer. It keeps its
	 * earlier value when a list is empty or its maximum is not above zero.
	 */
	private double mMax01 = 0.0;// 元旦
	private double mMax02 = 0.0;// 国庆
	@BindView(id = R.id.tv_unit05)
	private TextView tv_unit05;//单位
	@BindView(id = R.id.tv_unit06)
	private TextView tv_unit06;//单位
	
	
	/**
	 * Written by the response listener and again by the handler's success case; setData reads it.
	 */
	private GetData.DataResult getDataResult;// 黄金周接口的接收
	/**
	 * Kept so onDestroy can cancel the request still in flight.
	 */
	StringRequest request;// 黄金周请求

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gold, container, false);
		ViewGroup vg = (ViewGroup) view.getParent();
		if (vg != null) {
			vg.removeAllViewsInLayout();
		}
		// Fields marked @BindView stay null until this call, so the listener setup and every later
		// view access depend on it running first.
		AnnotateUtil.initBindView(this, view);
		mRefreshableView.setRefreshListener(this);
		format=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		int color01 = this.getResources().getColor(R.color.darkblue);
		colors = new int[] { color01};// 颜色
		// The dialog opened here is closed by the handler on message 0 or 1.
		UIUtils.showProgressDialog(mActivity, "正在加载");
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		} else {
			// Without a network, the failure path of a failed request runs, closing the dialog and
			// showing the toast.
			mHandler.sendEmptyMessage(0);
		}
		return view;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 网络加载失败
				ProgressDlgUtil.stopProgressDlg();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				ProgressDlgUtil.stopProgressDlg();
				// setData must run before initView, because initView only reads the arrays and
				// maxima that setData writes.
				getDataResult = (GetData.DataResult) msg.obj;
				if (getDataResult != null) {
					setData();
					initView();
				}
				break;
			// Posted by onRefresh whether the request has succeeded, failed or is still pending.
			case Refresh:
				mRefreshableView.finishRefresh();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 柱状图
	 */
	private void initView() {
		// The chart gets the scaled values and the renderer gets the scaled maximum, so the bars
		// and the axis use the same unit.
		if (xLabels01 != null) {
			ll_yuandan.setVisibility(View.VISIBLE);
			// 元旦走势柱状图
			ModuleChart moduleBarChart01 = new ModuleChart(mActivity, type01,
					xLabels01, value01, 5.5, colors);
			barChart01 = ChartFactory.getBarChartView(mActivity,
					moduleBarChart01.getBarDataset(),
					moduleBarChart01.getBarRenderer(mMax01), BarChart.Type.DEFAULT);
			// The heading row stays; only the chart of an earlier load is replaced.
			ll_yuandan.removeViews(1, ll_yuandan.getChildCount() - 1);
			ll_yuandan.addView(barChart01);
			ll_yuandan.invalidate();
		} else {
			ll_yuandan.setVisibility(View.GONE);
		}
		if (xLabels02 != null) {
			ll_guoqing.setVisibility(View.VISIBLE);
			// 国庆走势柱状图
			ModuleChart moduleBarChart02 = new ModuleChart(mActivity, type02,
					xLabels02, value02, 5.5, colors);
			barChart02 = ChartFactory.getBarChartView(mActivity,
					moduleBarChart02.getBarDataset(),
					moduleBarChart02.getBarRenderer(mMax02), BarChart.Type.DEFAULT);
			ll_guoqing.removeViews(1, ll_guoqing.getChildCount() - 1);
			ll_guoqing.addView(barChart02);
			ll_guoqing.invalidate();
		} else {
			ll_guoqing.setVisibility(View.GONE);
		}
	}

	/**
	 * 对数据进行整理
	 */
	private void setData() {
		// getYuandan must not return null, since size() is called on its result directly.
		List<GetData.DataResult.Yuandan> Yuandans = getDataResult.getYuandan();
		// On the first load an empty list leaves xLabels01 null, which makes initView hide this
		// chart's layout; on a later load the earlier values stay. The check also keeps
		// Collections.max below from running on an empty list.
		if (Yuandans.size() != 0) {
			xLabels01 = new String[Yuandans.size()];
			value01 = new double[Yuandans.size()];
			List<Double> days = new ArrayList<Double>();
		
			for (int i = 0; i < Yuandans.size(); i++) {
				xLabels01[i] = Yuandans.get(i).getStatisDate();// x轴(日期)
				double day = Double.valueOf(Yuandans.get(i).getTotals());
				days.add(day);
			}
			// Only the largest total picks the unit, so every bar of one chart shares the same
			// divisor.
			Double daysMAx = Collections.max(days);// 最大值
			// Bands: (0, 999] is shown in 人, (999, 9999] in 千人 after /1000, (9999, 99999] in 万人
			// after /10000, and above 99999 in 十万 after /100000. A maximum of 0 or less matches no
			// band, so value01 keeps the zeros of its new array, and mMax01 and the unit text stay
			// as before.
			if (daysMAx > 0 && daysMAx <= 999) {
				tv_unit05.setText("单位：人");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Yuandans.get(i).getTotals());
					double value = Double.valueOf(format.format(da));
					value01[i] = value;
				}
				mMax01 = Double.valueOf(format.format(daysMAx));
				
			} else if (daysMAx > 999 && daysMAx <= 9999) {
				tv_unit05.setText("单位：千人");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Yuandans.get(i).getTotals())/1000;
					double value = Double.valueOf(format.format(da));
					value01[i] = value;
				}
				mMax01 = Double.valueOf(format.format(daysMAx / 1000));
				
			} else if (daysMAx > 9999 && daysMAx <= 99999) {
				tv_unit05.setText("单位：万人");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Yuandans.get(i).getTotals())/10000;
					double value = Double.valueOf(format.format(da));
					value01[i] = value;
				}
				mMax01 = Double.valueOf(format.format(daysMAx / 10000));
				
			}else if (daysMAx>99999) {
				tv_unit05.setText("单位：十万");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Yuandans.get(i).getTotals())/100000;
					double value = Double.valueOf(format.format(da));
					value01[i] = value;
				}
				mMax01 = Double.valueOf(format.format(daysMAx / 100000));
			}
			
		}
		// Same null precondition, unit bands and empty-list rule as the 元旦 series, writing the 02
		// fields and tv_unit06.
		List<GetData.DataResult.Guoqing> Guoqings = getDataResult.getGuoqing();
		if (Guoqings.size() != 0) {
			xLabels02 = new String[Guoqings.size()];
			value02 = new double[Guoqings.size()];
			List<Double> days = new ArrayList<Double>();
			for (int i = 0; i < Guoqings.size(); i++) {
				xLabels02[i] = Guoqings.get(i).getStatisDate();// x轴(日期)
				double day = Double.valueOf(Guoqings.get(i).getTotals());
				days.add(day);
			}
			Double daysMAx = Collections.max(days);// 最大值
			if (daysMAx > 0 && daysMAx <= 999) {
				tv_unit06.setText("单位：人");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Guoqings.get(i).getTotals());
					double value = Double.valueOf(format.format(da));
					value02[i] = value;
				}
				mMax02 = Double.valueOf(format.format(daysMAx));
				
			} else if (daysMAx > 999 && daysMAx <= 9999) {
				tv_unit06.setText("单位：千人");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Guoqings.get(i).getTotals())/1000;
					double value = Double.valueOf(format.format(da));
					value02[i] = value;
				}
				mMax02 = Double.valueOf(format.format(daysMAx / 1000));
				
			} else if (daysMAx > 9999 && daysMAx <= 99999) {
				tv_unit06.setText("单位：万人");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Guoqings.get(i).getTotals())/10000;
					double value = Double.valueOf(format.format(da));
					value02[i] = value;
				}
				mMax02 = Double.valueOf(format.format(daysMAx / 10000));
				
			}else if (daysMAx>99999) {
				tv_unit06.setText("单位：十万");
				for (int i = 0; i < days.size(); i++) {// y轴(人数)
					double da = Double.valueOf(Guoqings.get(i).getTotals())/100000;
					double value = Double.valueOf(format.format(da));
					value02[i] = value;
				}
				mMax02 = Double.valueOf(format.format(daysMAx / 100000));				
			}
			
}
	}

	/**
	 * 黄金周走势
	 */
	public void getData() {
		// The request goes through the shared queue from RequestManager, and Volley calls both
		// listeners on the main thread.
		final RequestQueue queue = RequestManager.getRequestQueue();
		String url = Constants.SERVER_PATH
				+ Constants.getPassengerFlowTrend;
		LogUtil.e("统计报表客流量统计-黄金周走势url=" + url);
		request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {// 请求成功

					@Override
					public void onResponse(String data) {
						LogUtil.e("统计报表客流量统计-走势data=" + data.toString());
						Gson gson = new Gson();// 请求成功返回的数据
						GetData getData = null;
						try {
							getData = gson.fromJson(data.toString(),
									GetData.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// A body that is not JSON, or that has no result, is handled as a failed load.
						getDataResult = getData == null ? null : getData.getGetDataResult();
						if (getDataResult != null) {
							responseMsg = getDataResult.getResponseMsg();// 返回信息
							// A parsed result with any other message is reported like a network
							// failure, as message 0.
							if (responseMsg.equals("获取成功")) {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = getDataResult;
								mHandler.sendMessage(msg);
							} else {
								mHandler.sendEmptyMessage(0);
							}
						} else {
							mHandler.sendEmptyMessage(0);
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {// 请求错误
						mHandler.sendEmptyMessage(0);
					}
				});
		queue.add(request);
		request.setTag(mActivity);
	}

	@Override
	public void onDestroy() {
		// Closes a dialog that is still open and cancels the pending request, so its listener no
		// longer posts to the handler once the fragment is gone.
		ProgressDlgUtil.stopProgressDlg();
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshableView view) {
		UIUtils.showProgressDialog(mActivity, "正在加载");
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		} else {
			mHandler.sendEmptyMessage(0);
		}
		// Posted without waiting for the request, so a slow request can leave the header closed
		// while the dialog still shows.
		mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}

	/** 值为5 **/
	public static final int Refresh = 5;

}
