/*
 * Fetches the ticket sales trend report with a Volley GET, parses it with Gson and draws four
 * SuitLines charts from it. Control runs from onCreateView or onRefresh into getData, whose
 * callbacks post message 0 (failure) or 1 (data) to mHandler. Message 1 goes to setData, which
 * scales each series to a unit, and upDateUI then shows or hides each chart. The parsed result,
 * the four point lists and the last request are fields shared across these steps, and every bound
 * view must be filled by AnnotateUtil before any of them run.
 */
package fensaro.xqsmanager.home.statistic;

import android.app.Activity;
import android.graphics.Color;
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
import fensaro.xqsmanager.bean.Getticketsaletrend;
import fensaro.xqsmanager.customlinecharts.SuitLines;
import fensaro.xqsmanager.customlinecharts.Unit;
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

import org.achartengine.GraphicalView;

/**
 * Ticket sales trend screen. It fetches one report and draws four line charts (seven days, seven
 * weeks, current year, year by year). Each chart has its own unit label, and a chart that has never
 * had data is hidden.
 */
public class SalesFragment extends Fragment implements RefreshableView.RefreshListener {
	/**
	 * Built in onCreateView with Locale.US, so it always writes '.' as the decimal separator and
	 * Double.valueOf can parse its output back; the "#.00" pattern keeps two decimals and drops a
	 * leading zero, e.g. 0.5 becomes ".50", which still parses to 0.5.
	 */
	private DecimalFormat format;

	/**
	 * Unit labels, one per chart, filled from these ids by AnnotateUtil.initBindView; they stay
	 * null until onCreateView has bound them.
	 */
	@BindView(id = R.id.tv_sales_unit01)
	private TextView tv_unit01;
	@BindView(id = R.id.tv_sales_unit02)
	private TextView tv_unit02;
	@BindView(id = R.id.tv_sales_unit03)
	private TextView tv_unit03;
	@BindView(id = R.id.tv_sales_unit04)
	private TextView tv_unit04;

	private Activity mActivity;
	private GraphicalView ll_day, ll_year, ll_month, ll_year_slow;

	/**
	 * Found in initView; upDateUI sets each one GONE when its matching point list is null or empty
	 * and VISIBLE otherwise.
	 */
	private LinearLayout lineChartContainer_day, lineChartContainer_month,
			lineChartContainer_year, lineChartContainer_year_slow;

	/**
	 * upDateUI feeds the day, week, year and years lists to slDay, slWeek, slYear and slYears in
	 * that order; each view is bound like the labels.
	 */
	@BindView(id = R.id.sl_day)
	private SuitLines slDay;

	@BindView(id = R.id.sl_week)
	private SuitLines slWeek;

	@BindView(id = R.id.sl_year)
	private SuitLines slYear;

	@BindView(id = R.id.sl_years)
	private SuitLines slYears;

	/**
	 * Each list is replaced only when its section of the response is non-empty, so after a refresh
	 * that returns an empty section, the list from the earlier load stays and is drawn again.
	 */
	private List<Unit> dayLine;
	private List<Unit> weekLine;
	private List<Unit> yearLine;
	private List<Unit> YearsLine;

	// 折线图类型
	private String[] type_day = new String[] { "七天走势" };
	private String[] type_month = new String[] { "七周走势" };
	private String[] type_year = new String[] { "当年走势" };
	private String[] type_year_slow = new String[] { "逐年走势" };

	// 折线图颜色
	private int[] colors_day = null;
	private int[] colors_month = null;

	// 折线图坐标顶点
	private String[] mDay = null;
	private String[] mMonth01 = null;

	private String[] mYear = null;
	private String[] mYear_slow = null;

	// 折线图数据源
	private double[] value01 = null;
	private double[] value02 = null;
	private double[] value03 = null;
	private double[] value04 = null;

	/**
	 * Largest total of each series after scaling and rounding to two decimals; stays 0 until that
	 * section has a positive maximum.
	 */
	private double mMax01 = 0;
	private double mMax02 = 0;
	private double mMax03 = 0;
	private double mMax04 = 0;

	private ModuleChart monthChart;

	// 颜色
	private int[] colors = { Color.parseColor("#07b5cf"),Color.parseColor("#aae9f6") };
	/**
	 * Written twice per load: in the network callback (null when the body does not parse) and
	 * again from msg.obj in the handler's case 1.
	 */
	private Getticketsaletrend.TicketsaletrendResult ticketsaletrendResult;

	/** 访问网络请求 */
	StringRequest request;
	@BindView(id = R.id.refresh_sales)
	private RefreshableView mRefreshableView;
	/**
	 * Message code that ends the pull-to-refresh animation, kept distinct from 0 (failure) and 1
	 * (data ready).
	 */
	public static final int Refresh = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once here and used for the request tag, dialogs, toasts and runOnUiThread.
		mActivity =  getActivity();
	}

	/**
	 * Inflates the layout, binds the annotated fields, then starts the first load behind a
	 * progress dialog; with no network it posts message 0 at once, so the dialog is closed and the
	 * failure toast is shown.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sales, container, false);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		// Has to run before the next line and before any load, or mRefreshableView, the labels and
		// the chart views are still null.
		AnnotateUtil.initBindView(this, view);
		mRefreshableView.setRefreshListener(this);
		// 小数点后面两位有效
		format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		initView(view);
		// 加载
		UIUtils.showProgressDialog(mActivity, "加载中");
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		}else{
			mHandler.sendEmptyMessage(0);
		}
		return view;

	}
	/**
	 * Only the four containers are looked up here; the chart views and labels come from the
	 * annotations.
	 */
	private void initView(View view) {
		int darkblue=getResources().getColor(R.color.darkblue);
		colors_day = new int[] { darkblue };
		colors_month = new int[] { darkblue };
		lineChartContainer_day = (LinearLayout) view
				.findViewById(R.id.layout_chart_day);

		lineChartContainer_month = (LinearLayout) view
				.findViewById(R.id.layout_chart_month);

		lineChartContainer_year = (LinearLayout) view
				.findViewById(R.id.layout_chart_year);

		lineChartContainer_year_slow = (LinearLayout) view
				.findViewById(R.id.layout_chart_year_slow);
	}
	/**
	 * 获取服务器数据
	 */
	public void getData() {
		// Every load or refresh uses the app's shared request queue.
		RequestQueue queue = RequestManager.getRequestQueue();
		// The URL is the server root plus the sales trend path, requested with GET and no
		// parameters.
		String url = Constants.SERVER_PATH
				+ Constants.getTicketSales;
		LogUtil.e("统计报表门票销售统计-销售走势" + "url=" + url);

		request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.e("统计报表门票销售统计-销售走势" + "data=" + response.toString());
						Gson gson = new Gson();
						Getticketsaletrend getticketsaletrend = null;
						try {
							getticketsaletrend = gson
									.fromJson(response.toString(),
											Getticketsaletrend.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						ticketsaletrendResult = getticketsaletrend == null ? null
								: getticketsaletrend.getGetticketsaletrendResult();
						// A body that is not JSON, or that has no result, shows the failure toast.
						if (ticketsaletrendResult != null) {
							String responseMsg = ticketsaletrendResult
									.getResponseMsg();
							// Success is recognised only by this exact message text; a well-formed
							// reply carrying any other message also leads to message 0.
							if (responseMsg.equals("获取成功")) {
								// The handler reads the result back from msg.obj and passes it to
								// setData.
								Message msg = new Message();
								msg.what = 1;
								msg.obj = ticketsaletrendResult;
								mHandler.sendMessage(msg);
							} else {
								mHandler.sendEmptyMessage(0);
							}
						} else {
							mHandler.sendEmptyMessage(0);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mHandler.sendEmptyMessage(0);
					}
				});
		// Kept in the field so onDestroy can cancel it; each load replaces it, so only the most
		// recent request is cancelled.
		queue.add(request);
		request.setTag(mActivity);
	}
	/**
	 * Built without a Looper argument, so it handles messages on the thread that created the
	 * fragment; cases 0 and 1 both close the progress dialog that onCreateView or onRefresh
	 * opened.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				UIUtils.closeProgressDialog();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				UIUtils.closeProgressDialog();
				ticketsaletrendResult = (Getticketsaletrend.TicketsaletrendResult) msg.obj;
				if (ticketsaletrendResult != null) {
					setData(ticketsaletrendResult);
				}
				break;
				case Refresh:
					mRefreshableView.finishRefresh();
					break;

			default:
				break;
			}
		};
	};

	/**
	 * Runs the same steps for each of four sections: collect the date labels and totals, find the
	 * largest total, pick a unit from it, then divide every total by that unit. Ranges: up to 999
	 * stays in yuan, above 999 up to 9999 divides by 1000, above 9999 up to 99999 divides by
	 * 10000, above 99999 divides by 100000. Only after all four sections does it hand off to
	 * upDateUI.
	 */
	protected void setData(Getticketsaletrend.TicketsaletrendResult result) {
		List<Getticketsaletrend.TicketsaletrendResult.SevenDays> sevenDays = result.getSevenDays();
		// An empty section skips all of this, leaving its arrays, point list, maximum and unit
		// label as they were from earlier loads.
		if (sevenDays.size() != 0) {
			mDay = new String[sevenDays.size()];
			value01 = new double[sevenDays.size()];
			final List<Double> datas = new ArrayList<Double>();
			dayLine = new ArrayList<Unit>();
			// 每天的销售额
			for (int i = 0; i < sevenDays.size(); i++) {
				mDay[i] = sevenDays.get(i).getStatisDate();
				datas.add(Double.valueOf(sevenDays.get(i).getTotals()));
			}
			//判断集合数值的最大值
			Double max = Collections.max(datas);
			// Example: a maximum of 45678 falls in the third range, so the label shows
			// ten-thousand yuan and a day total of 12345 becomes 1.2345 for the chart and 1.23 in
			// value01. If the maximum is 0 or negative no branch runs: the label keeps its
			// previous text and dayLine stays empty, so upDateUI hides the chart.
			if (max>0&&max<=999) {
				tv_unit01.setText("单位：元");
				for (int i = 0; i < datas.size(); i++) {
					double totals = Double.valueOf(sevenDays.get(i).getTotals());
					value01[i] = Double
							.valueOf(format.format(totals));
					// The Unit gets the unrounded scaled total; only value01 and mMax01 go through
					// the two-decimal format.
					dayLine.add(new Unit(sevenDays.get(i).getTotals(), mDay[i]));
				}
				mMax01 = Double.valueOf(format.format(max));
			} else if (max>999&&max<=9999) {
				tv_unit01.setText("单位：千元");
				for (int i = 0; i < datas.size(); i++) {
					double totals = (Double.valueOf(sevenDays.get(i).getTotals()) / 1000);
					value01[i] = Double
							.valueOf(format.format(totals));
					dayLine.add(new Unit(sevenDays.get(i).getTotals() / 1000, mDay[i]));
				}
				// Example: a maximum of 2500.456 becomes 2.500456, is formatted as "2.50" and
				// stored as 2.5.
				mMax01 = Double.valueOf(format.format(max / 1000));
			} else if (max>9999&&max<=99999) {
				tv_unit01.setText("单位：万元");
				for (int i = 0; i < datas.size(); i++) {
					double totals = (Double.valueOf(sevenDays.get(i).getTotals()) / 10000);
					value01[i] = Double.valueOf(format.format(totals));
					dayLine.add(new Unit(sevenDays.get(i).getTotals() / 10000, mDay[i]));
				}
				mMax01 = Double.valueOf(format.format(max / 10000));
			} else if (max>99999) {
				tv_unit01.setText("单位：十万");
				for (int i = 0; i < datas.size(); i++) {
					double totals = (Double.valueOf(sevenDays.get(i).getTotals()) / 100000);
					value01[i] = Double
							.valueOf(format.format(totals));
					dayLine.add(new Unit(sevenDays.get(i).getTotals() / 100000,
							mDay[i]));
				}
				mMax01 = Double.valueOf(format.format(max / 100000));
			}
		}
		List<Getticketsaletrend.TicketsaletrendResult.SevenWeeks> sevenWeeks = result.getSevenWeeks();
		if (sevenWeeks.size() != 0) {
			mMonth01 = new String[sevenWeeks.size()];
			value02 = new double[sevenWeeks.size()];
			final List<Double> datas = new ArrayList<Double>();
			weekLine = new ArrayList<Unit>();
			//每周的销售额
			for (int i = 0; i < sevenWeeks.size(); i++) {
				mMonth01[i] = sevenWeeks.get(i).getStatisDate();
				datas.add(Double.valueOf(sevenWeeks.get(i).getTotals()));
			}
		//判断集合数值的最大值
		Double max = Collections.max(datas);
		// Same thresholds and divisors as the daily section, applied to the weekly totals and
		// tv_unit02.
		if (max>0&&max<=999) {
				tv_unit02.setText("单位：元");
				for (int i = 0; i < datas.size(); i++) {
					double totals = Double.valueOf(sevenWeeks.get(i).getTotals());
					value02[i] = Double
							.valueOf(format.format(totals));
					weekLine.add(new Unit(sevenWeeks.get(i).getTotals(), mMonth01[i]));
				}
				mMax02 = Double.valueOf(format.format(max));
			}else if (max>999&&max<=9999) {
				tv_unit02.setText("单位：千元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(sevenWeeks.get(i).getTotals()) / 1000);
				value02[i] = Double
						.valueOf(format.format(totals));
				weekLine.add(new Unit(sevenWeeks.get(i).getTotals() / 1000, mMonth01[i]));
				}
				mMax02 = Double.valueOf(format.format(max / 1000));
			} else if (max>9999&&max<=99999) {
				tv_unit02.setText("单位：万元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(sevenWeeks.get(i).getTotals()) / 10000);
				value02[i] = Double.valueOf(format.format(totals));
				weekLine.add(new Unit(sevenWeeks.get(i).getTotals() / 10000, mMonth01[i]));
				}
				mMax02 = Double.valueOf(format.format(max / 10000));
			} else if (max>99999) {
				tv_unit02.setText("单位：十万");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(sevenWeeks.get(i).getTotals()) / 100000);
				value02[i] = Double
						.valueOf(format.format(totals));	
				weekLine.add(new Unit(sevenWeeks.get(i).getTotals() / 100000,
						mMonth01[i]));
				}
				mMax02 = Double.valueOf(format.format(max / 100000));
			}
		}
		List<Getticketsaletrend.TicketsaletrendResult.Year> year = result.getYear();
		if (year.size() != 0) {
			mYear = new String[year.size()];
			value03 = new double[year.size()];
			final List<Double> datas = new ArrayList<Double>();
			yearLine = new ArrayList<Unit>();
			//年销售额
			for (int i = 0; i < year.size(); i++) {
				mYear[i] = year.get(i).getStatisDate();
				datas.add(Double.valueOf(year.get(i).getTotals()));
			}
			//判断集合数值的最大值
			Double max = Collections.max(datas);
			// Same thresholds and divisors again, for the current-year totals and tv_unit03.
			if (max>0&&max<=999) {
				tv_unit03.setText("单位：元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = Double.valueOf(year.get(i).getTotals());
				value03[i] = Double
						.valueOf(format.format(totals));
				yearLine.add(new Unit(year.get(i).getTotals(), mYear[i]));
				}
				mMax03 = Double.valueOf(format.format(max));
			}else if (max>999&&max<=9999) {
				tv_unit03.setText("单位：千元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(year.get(i).getTotals()) / 1000);
				value03[i] = Double.valueOf(format.format(totals));
				yearLine.add(new Unit(year.get(i).getTotals() / 1000, mYear[i]));
				}
				mMax03 = Double.valueOf(format.format(max / 1000));
			} else if (max>9999&&max<=99999) {
				tv_unit03.setText("单位：万元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(year.get(i).getTotals()) / 10000);
				value03[i] = Double.valueOf(format.format(totals));
				yearLine.add(new Unit(year.get(i).getTotals() / 10000, mYear[i]));
				}
				mMax03 = Double.valueOf(format.format(max / 10000));
			} else if (max>99999) {
				tv_unit03.setText("单位：十万");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(year.get(i).getTotals()) / 100000);
				value03[i] = Double.valueOf(format.format(totals));
				yearLine.add(new Unit(year.get(i).getTotals() / 100000, mYear[i]));
				}
				mMax03 = Double.valueOf(format.format(max / 100000));
			}
		}
		List<Getticketsaletrend.TicketsaletrendResult.Years> years = result.getYears();
		if (years.size() != 0) {
			mYear_slow = new String[years.size()];
			value04 = new double[years.size()];
			final List<Double> datas = new ArrayList<Double>();
			YearsLine = new ArrayList<Unit>();
			for (int i = 0; i < years.size(); i++) {
				mYear_slow[i] = years.get(i).getStatisDate();
				datas.add(Double.valueOf(years.get(i).getTotals()));
			}
			//判断集合数值的最大值
			Double max = Collections.max(datas);
			// Same thresholds and divisors again, for the year-by-year totals and tv_unit04.
			if (max>0&&max<=999) {
				tv_unit04.setText("单位：元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = Double.valueOf(years.get(i).getTotals());
				value04[i] = Double
						.valueOf(format.format(totals));
				YearsLine.add(new Unit(years.get(i).getTotals(), mYear_slow[i]));
				}
				mMax04 = Double.valueOf(format.format(max));
			}else if (max>999&&max<=9999) {
				tv_unit04.setText("单位：千元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(years.get(i).getTotals()) / 1000);
				value04[i] = Double
						.valueOf(format.format(totals));
				YearsLine.add(new Unit(years.get(i).getTotals() / 1000, mYear_slow[i]));
				}
				mMax04 = Double.valueOf(format.format(max / 1000));
			} else if (max>9999&&max<=99999) {
				tv_unit04.setText("单位：万元");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(years.get(i).getTotals()) / 10000);
				value04[i] = Double
						.valueOf(format.format(totals));
				YearsLine.add(new Unit(years.get(i).getTotals() / 10000, mYear_slow[i]));
				}
				mMax04 = Double.valueOf(format.format(max / 10000));
			} else if (max>99999) {
				tv_unit04.setText("单位：十万");
				for (int i = 0; i < datas.size(); i++) {
				double totals = (Double.valueOf(years.get(i).getTotals()) / 100000);
				value04[i] = Double
						.valueOf(format.format(totals));
				YearsLine.add(new Unit(years.get(i).getTotals() / 100000, mYear_slow[i]));
				}
				mMax04 = Double.valueOf(format.format(max / 100000));
			}
		}
		// setData is reached from mHandler's case 1, so this already runs on the UI thread and
		// runOnUiThread executes upDateUI straight away.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 设置数据
				upDateUI();
			}
		});

	}
	/**
	 * Applies the same steps to all four charts. A chart whose list is null before any successful
	 * load, or empty because its maximum was not positive, has its container hidden. Otherwise the
	 * chart is fed with animation, then set to line form and given the shared two-colour array.
	 */
	private void upDateUI() {
		if (dayLine == null||dayLine.size()==0) {
			lineChartContainer_day.setVisibility(View.GONE);
		}else {
			lineChartContainer_day.setVisibility(View.VISIBLE);
			slDay.feedWithAnim(dayLine);
			slDay.setLineForm(true);// 不是曲线
			slDay.setDefaultOneLineColor(colors);
		}
		
		if (weekLine == null||weekLine.size()==0) {
			lineChartContainer_month.setVisibility(View.GONE);
		}else {
			lineChartContainer_month.setVisibility(View.VISIBLE);
			slWeek.feedWithAnim(weekLine);
			slWeek.setLineForm(true);// 不是曲线
			slWeek.setDefaultOneLineColor(colors);
		}
		
		if (yearLine == null||yearLine.size()==0) {
			lineChartContainer_year.setVisibility(View.GONE);
		}else {
			lineChartContainer_year.setVisibility(View.VISIBLE);
			slYear.feedWithAnim(yearLine);
			slYear.setLineForm(true);// 不是曲线
			slYear.setDefaultOneLineColor(colors);
		}
		
		if (YearsLine == null||YearsLine.size()==0) {
			lineChartContainer_year_slow.setVisibility(View.GONE);
		}else {
			lineChartContainer_year_slow.setVisibility(View.VISIBLE);
			slYears.feedWithAnim(YearsLine);
			slYears.setLineForm(true);// 不是曲线
			slYears.setDefaultOneLineColor(colors);
		}
	}
	/**
	 * 销毁加载提示框
	 */
	@Override
	public void onDestroy() {
		// Cancelling the pending request keeps Volley from delivering its response or error to
		// these listeners after the fragment is destroyed.
		ProgressDlgUtil.stopProgressDlg();
		if (request!=null) {
			request.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Repeats the initial load, then posts Refresh two seconds later; the refresh animation
	 * therefore ends after those two seconds whatever the request's outcome, even if the data
	 * arrives later.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		UIUtils.showProgressDialog(mActivity, "加载中");
		if (NetworkUtils.isNetworkConnected(mActivity)) {
			getData();
		}else{
			mHandler.sendEmptyMessage(0);
		}
		mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}
}
