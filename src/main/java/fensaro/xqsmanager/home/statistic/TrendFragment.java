/*
 * Loads a passenger-flow trend report from the server and draws it as four line charts: day,
 * current month, current year and year by year. onCreateView and onRefresh both start a load
 * through getData, which sends a Volley GET, parses the body with Gson and posts the outcome to
 * mHandler as message 0 (failure) or 1 (data). Message 1 runs setData, which turns the result into
 * label arrays, value arrays, scaled Unit lists and unit captions held in fields, and then
 * upDateUI, which feeds those lists to the SuitLines views. Because these fields are shared,
 * setData must run before upDateUI, and the views must be bound in onCreateView before either
 * runs.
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
import fensaro.xqsmanager.base.ModuleChart01;
import fensaro.xqsmanager.bean.GetData;
import fensaro.xqsmanager.customlinecharts.SuitLines;
import fensaro.xqsmanager.customlinecharts.Unit;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.ProgressDlgUtil;
import fensaro.xqsmanager.util.ToastUtils;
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

/**
 * Shows four passenger-flow trends (day, current month, current year, year by year). A panel is
 * hidden while its series has no data from any load.
 */
public class TrendFragment extends Fragment implements RefreshableView.RefreshListener{
  
    private Activity mActivity;
    
    @BindView(id=R.id.sl_day)
    private SuitLines slDay;
    
    @BindView(id=R.id.sl_month)
    private SuitLines slMonth;
    
    @BindView(id=R.id.sl_year)
    private SuitLines slYear;
    
    @BindView(id=R.id.sl_years)
    private SuitLines slYears;
    /**
     * Holds the request most recently built by getData, which onDestroy cancels; a refresh
     * replaces it, so an earlier request still in the queue is no longer referenced here.
     */
    StringRequest request;
    /**
     * Written first by the Volley response listener and again by the handler from msg.obj; setData
     * reads it and assumes it is non-null.
     */
    private GetData.DataResult getDataResult;
    private String responseMsg;
    /**
     * These four Unit lists are fed to the SuitLines views and stay null until a load brings a
     * non-empty series. setData creates a new list for each non-empty series but leaves the list
     * from an earlier load in place when the new series is empty.
     */
    private List<Unit> dayLines;
    private List<Unit> mothLines;
    private List<Unit> yearLines;
    private List<Unit> yearSlowLine;
    // 刷新布局
    @BindView(id = R.id.refresh_trend)
    private RefreshableView mRefreshableView;
    /**
     * Handler code for ending the pull-to-refresh animation; it must differ from 0 (failure) and 1
     * (data), the other codes mHandler handles.
     */
    public static final int Refresh = 5;
    
    @BindView(id=R.id.ll_guest)
    private LinearLayout ll_guest;
    
    @BindView(id=R.id.tv_mMonth)
    private TextView tv_month;   // 月份

    @BindView(id=R.id.tv_unit01)
    private TextView tv_unit01;   // 日走势单位
    
    @BindView(id=R.id.tv_unit02)
    private TextView tv_unit02;   // 当月走势单位
    
    @BindView(id=R.id.tv_unit03)
    private TextView tv_unit03;   // 当年走势单位
    
    @BindView(id=R.id.tv_unit04)
    private TextView tv_unit04;   // 逐年走势单位
    
    /**
     * achartengine views built by upDataUi; ll_month, ll_year and ll_year_slow hold the other
     * three.
     */
    private GraphicalView ll_day;

    /**
     * Series titles for the day chart in upDataUi. Its length, 3, sets the row count of value01,
     * and setData fills row 0 with the maximum, row 1 with the current total and row 2 with the
     * warning value, in this order.
     */
    private String[] type_day = {
    										"最大承载量",
    										"实时客讯",
    										"预警线"
    										};
    
    private String[] type_month = {
    										"当月走势"
    										};
    private String[] type_year = {
    										"当年走势"
    										};
    private String[] type_year_slow = {
    										"逐年走势"
    										};
    /**
     * Set in initView: colors_day has three entries in the order of type_day, and colors_month has
     * one entry that the month, year and year-by-year charts share.
     */
    private int[] colors_day = null;
    private int[] colors_month = null;
    
    /**
	 * 日曲线图相关
	 * */
    private String[] mDay = null;
    
    /**
	 * 一个月曲线图相关
	 * */
    private String[] mMonth01 = null;
    
    /**
	 * 当年走势曲线图相关
	 * */
    private String[] mYear = null;
    
    /**
	 * 逐年走势曲线图相关
	 * */
    private String[] mYears = null;
    
    /**
	 * 日的值
	 * */
    private double[][] value01 = null;
    
    /**
	 * 一个月的值
	 * */
    private double[] value02 = null;
    
    /**
	 * 当年走势的值
	 * */
    private double[] value03 = null;

    /**
	 * 逐年走势的值
	 * */
    private double[] value04 = null;
    
    private ModuleChart monthChart;    
    
    /**
     * Panels looked up by id in initView; upDateUI and upDataUi switch each between VISIBLE and
     * GONE.
     */
    private LinearLayout lineChartContainer_day;
    
    private LinearLayout lineChartContainer_month;    
    
    private LinearLayout lineChartContainer_year;
    
    private LinearLayout lineChartContainer_year_slow;
    
    // 取限度值(日限度值，月限度值，年限度值，逐年限度值)
    private double mMax01 = 0;        
    private double mMax02 = 0;
    private double mMax03 = 0;
    private double mMax04 = 0;
    private GraphicalView ll_month;
    private GraphicalView ll_year;
    private GraphicalView ll_year_slow;
    
    /**
     * Created in onCreateView; setData formats every value with it, so no load may finish before
     * it exists.
     */
    private DecimalFormat format;
    
    /**
     * The same two colours go to setDefaultOneLineColor on all four SuitLines views.
     */
    private int[] colors = {Color.parseColor("#07b5cf"), Color.parseColor("#aae9f6")}; // 客流折线图颜色
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached here as the Context of the dialogs, charts and toasts, and as the
        // request tag.
        this.mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        // If the inflated view already has a parent, that parent's children are removed without a
        // layout pass.
        ViewGroup parent=(ViewGroup) view.getParent();   
        if(parent!=null){   
              parent.removeAllViewsInLayout();   
        } 
        // Built here, before getData is first called, because setData depends on it.
        format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Binding has to come first: the next line dereferences mRefreshableView, which is null
        // until it is bound.
        AnnotateUtil.initBindView(this, view);
        // 初始化mRefreshableView
        mRefreshableView.setRefreshListener(this);
        // The containers must be found before any handler message arrives, since setData and
        // upDateUI touch them; the load below finishes only after this method has returned.
        initView(view);
        // The failure message 0 and the data message 1 both close this dialog, and each branch
        // below ends in one of them on its normal paths.
        UIUtils.showProgressDialog(mActivity, "加载中");
        if (NetworkUtils.isNetworkConnected(mActivity)) {
        	getData();
		}else{
			// Posted rather than handled inline, so the dialog is closed and the toast shown on a
			// later turn of the main looper.
			mHandler.sendEmptyMessage(0);
		}
        
        return view;
    }
    
    
    /**
	 * 生成图表并放入各自的容器
	 * 
	 */
	protected void upDataUi() {
		
		// Builds achartengine line views from the arrays setData fills; a panel is shown when its
		// label array is non-null, and mMax01 to mMax04 are passed as the renderer limits.
		if (mDay != null) {
			lineChartContainer_day.setVisibility(View.VISIBLE);
			// The day chart takes the three-row value01 matrix and three colours, while the other
			// three charts take a single value array and colors_month.
			ModuleChart01 dayChart = new ModuleChart01(mActivity,type_day,
					mDay, value01, 11.5,colors_day);
			// 将图表曲线展示放在容器里面
			ll_day = ChartFactory.getLineChartView(mActivity,
					dayChart.getLineDataset(), dayChart.getLineRenderer(mMax01));
			lineChartContainer_day.addView(ll_day);
			lineChartContainer_day.invalidate();
		}else{
			lineChartContainer_day.setVisibility(View.GONE);
		}// end of if

		if (mMonth01 != null) {
			lineChartContainer_month.setVisibility(View.VISIBLE);
			monthChart = new ModuleChart(mActivity,type_month,
					mMonth01, value02, 12.5,colors_month);

			// 将图表曲线展示放在容器里面
			ll_month = ChartFactory.getLineChartView(mActivity,
					monthChart.getLineDataset(), monthChart.getLineRenderer(mMax02));
			lineChartContainer_month.addView(ll_month);
			lineChartContainer_month.invalidate();
		}else{
			lineChartContainer_month.setVisibility(View.GONE);
		}// end of if
		if (mYear != null) {
			lineChartContainer_year.setVisibility(View.VISIBLE);
			ModuleChart yearChart = new ModuleChart(mActivity,type_year,
					mYear, value03, 12.5,colors_month);

			// 将图表曲线展示放在容器里面
			ll_year = ChartFactory.getLineChartView(mActivity,
					yearChart.getLineDataset(), yearChart.getLineRenderer(mMax03));
			lineChartContainer_year.addView(ll_year);
			lineChartContainer_year.invalidate();
		}else{
			lineChartContainer_year.setVisibility(View.GONE);
		}// end of if
		if (mYears != null) {
			lineChartContainer_year_slow.setVisibility(View.VISIBLE);
			ModuleChart yearslowChart = new ModuleChart(mActivity,type_year_slow,
					mYears, value04, 12.5,colors_month);

			// 将图表曲线展示放在容器里面
			ll_year_slow = ChartFactory.getLineChartView(mActivity,
					yearslowChart.getLineDataset(), yearslowChart.getLineRenderer(mMax04));
			lineChartContainer_year_slow.addView(ll_year_slow);
			lineChartContainer_year_slow.invalidate();
		}else{
			lineChartContainer_year_slow.setVisibility(View.GONE);
		}// end of if
	}// end of upDataUi()
    
    /**
     * Unlike upDataUi, this decides each panel on its Unit list rather than its label array. The
     * day list holds raw totals; the month, year and year-by-year lists hold totals already
     * divided into the unit their captions name.
     */
    private void upDateUI() {
    	// The null test covers the case where no load has yet produced day data; the size test
    	// covers an empty list.
    	if (null == dayLines || 0 == dayLines.size()) {
    		lineChartContainer_day.setVisibility(View.GONE);
    	}else{
    		lineChartContainer_day.setVisibility(View.VISIBLE);
    		slDay.feedWithAnim(dayLines);
    		slDay.setLineForm(true);
    		slDay.setDefaultOneLineColor(colors);
    	}// end of if
    	
    	if (null == mothLines || 0 == mothLines.size()) {
    		lineChartContainer_month.setVisibility(View.GONE);
    	}else{
    		lineChartContainer_month.setVisibility(View.VISIBLE);
    		slMonth.feedWithAnim(mothLines);
    		slMonth.setLineForm(true);
    		slMonth.setDefaultOneLineColor(colors);
    	}// end of if
    	
    	if (null == yearLines || 0 == yearLines.size()) {
    		lineChartContainer_year.setVisibility(View.GONE);
    	}else{
    		lineChartContainer_year.setVisibility(View.VISIBLE);
    		slYear.feedWithAnim(yearLines);
    		slYear.setLineForm(true);
    		slYear.setDefaultOneLineColor(colors);
    	}// end of if
    	
    	if (null == yearSlowLine || 0 == yearSlowLine.size()) {
    		lineChartContainer_year_slow.setVisibility(View.GONE);
    	}else{
    		lineChartContainer_year_slow.setVisibility(View.VISIBLE);
    		slYears.feedWithAnim(yearSlowLine);
    		slYears.setLineForm(true);
    		slYears.setDefaultOneLineColor(colors);
    	}// end of if
    	
	}// end of upDateUI()
    
    private void initView(View view) {
    	lineChartContainer_day = (LinearLayout) view.findViewById(R.id.layout_trend_day);
    	lineChartContainer_month = (LinearLayout) view.findViewById(R.id.layout_trend_month);
    	lineChartContainer_year = (LinearLayout) view.findViewById(R.id.layout_trend_year);
    	lineChartContainer_year_slow = (LinearLayout) view.findViewById(R.id.layout_trend_year_slow);
    	int color01 = this.getResources().getColor(R.color.darkblue);
    	
    	int color02 = this.getResources().getColor(R.color.green);
    	
    	int color03 = this.getResources().getColor(R.color.red);
    	colors_day = new int[] { color01, color02, color03 };
    	colors_month = new int[] { color01 };
	}// end of initView()
   
    /**
     * Precondition: getDataResult is non-null and its four lists are non-null, because size() is
     * called on each one. Fields are overwritten only for non-empty series, so a series that comes
     * back empty keeps its values from the previous load.
     */
    private void setData() {
			//		取日的数据
			List<GetData.DataResult.Days> day = getDataResult.getDay();
			if (day.size() != 0) {
				mDay = new String[day.size()];
				
				value01 = new double[type_day.length][day.size()];
				dayLines = new ArrayList<Unit>();
				for (int i = 0; i < type_day.length; i++) {
					for (int j = 0; j < day.size(); j++) {
						// mMax01 is overwritten for every day, so after the loops it holds the
						// last day's maximum. Row 0 still gets each day's own maximum, because it
						// is read right after the assignment: a max of 500 becomes "500.00" and
						// then 500.0.
						int max = day.get(j).getMax();
						tv_unit01.setText("单位：人");
						mMax01 = Double.valueOf(format.format(max));
						double warning = day.get(j).getWarning();
						
						List<GetData.DataResult.Days.Currents> current = day.get(j).getCurrent();
						// Every day must carry at least one current entry; only the first entry
						// supplies the label and the total.
						String date = current.get(0).getStatisDate();
						mDay[j] = date;
						if (i==0) {
							value01[i][j]= Double.valueOf(format.format(mMax01));
						}else if (i==1) {
							double value = Double.valueOf(current.get(0).getTotals());
							value01[i][j] = Double.valueOf(format.format(value));
						}else if (i==2) {
							value01[i][j] = Double.valueOf(format.format(warning));
						}
					}// end of for
				}// end of for
				
				// The day series is never scaled, which matches the fixed persons caption set in
				// the loop above.
				for (int i = 0; i < day.size(); i++) {
					List<GetData.DataResult.Days.Currents> current = day.get(i).getCurrent();
					dayLines.add(new Unit(current.get(0).getTotals(), current.get(0).getStatisDate()));
				}// end of for
				
			}// end of if
			
			//		取一个月的数据
			List<GetData.DataResult.Month> month = getDataResult.getMonth();
			if (month.size() != 0) {
				mMonth01 = new String[month.size()];
				
				value02 = new double[month.size()];
				mothLines = new ArrayList<Unit>();
				List<Double> list = new ArrayList<Double>();
				for (int i = 0; i < month.size(); i++) {
					mMonth01[i] = month.get(i).getStatisDate();
					list.add(Double.valueOf(month.get(i).getTotals()));
				}// end of for					
				Double monthMax = Collections.max(list);
				// Picks a unit from the largest total: for a maximum of 12345 the third band
				// applies, each total is divided by 10000 and 12345 is plotted as 1.23. If the
				// maximum is 0 or less, no band matches, so value02 stays all zeros, mothLines
				// stays empty and upDateUI hides the month panel.
				if (monthMax > 0 &&  monthMax <= 999) {
					tv_unit02.setText("单位：人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(month.get(i).getTotals());
						// Formatting with "#.00" and parsing back rounds to two decimals, e.g.
						// 4.567 becomes 4.57. The format writes '.' as the decimal mark in any
						// locale, so Double.valueOf reads it back.
						value02[i]= Double.valueOf(format.format(value));
						mothLines.add(new Unit(month.get(i).getTotals(), mMonth01[i]));
					}// end of for
					mMax02 = Double.valueOf(format.format(monthMax));
				}else if (monthMax > 999 &&  monthMax <= 9999) {
					tv_unit02.setText("单位：千人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(month.get(i).getTotals()) / 1000;
						value02[i]= Double.valueOf(format.format(value));
						// The Unit gets the unrounded float quotient while value02 gets the
						// two-decimal double, so 1234 becomes 1.234 in mothLines and 1.23 in
						// value02.
						mothLines.add(new Unit(month.get(i).getTotals()/1000f, mMonth01[i]));
					}// end of for
					mMax02 = Double.valueOf(format.format(monthMax / 1000));
				}else if (monthMax > 9999 &&  monthMax <= 99999) {
					tv_unit02.setText("单位：万人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(month.get(i).getTotals()) / 10000;
						value02[i]= Double.valueOf(format.format(value));
						mothLines.add(new Unit(month.get(i).getTotals()/10000f, mMonth01[i]));
					}// end of for
					mMax02 = Double.valueOf(format.format(monthMax / 10000));
				}else if (monthMax > 99999) {
					tv_unit02.setText("单位：十万");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(month.get(i).getTotals()) / 100000;
						value02[i]= Double.valueOf(format.format(value));
						mothLines.add(new Unit(month.get(i).getTotals()/100000f, mMonth01[i]));
					}// end of for
					mMax02 = Double.valueOf(format.format(monthMax / 100000));
				}//  end of if
			}// end of if
			
			//		取当年的数据
			List<GetData.DataResult.Year> year = getDataResult.getYear();
			// Uses the same four bands as the month series, with its own caption, tv_unit03.
			if (year.size() != 0) {
				yearLines = new ArrayList<Unit>();
				mYear = new String[year.size()];
				value03 = new double[year.size()];
				List<Double> list = new ArrayList<Double>();
				for (int i = 0; i < year.size(); i++) {
					mYear[i] = year.get(i).getStatisDate();
					list.add(Double.valueOf(year.get(i).getTotals()));
				}// end of for
				
				// Collections.max cannot throw here, because the size check above guarantees the
				// list is not empty.
				Double yearMax = Collections.max(list);
				if (yearMax > 0 &&  yearMax <= 999) {
					tv_unit03.setText("单位：人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(year.get(i).getTotals());
						value03[i]= Double.valueOf(format.format(value));
						yearLines.add(new Unit(year.get(i).getTotals(), mYear[i]));
					}// end of for
					mMax03 = Double.valueOf(format.format(yearMax));
				}else if (yearMax > 999 &&  yearMax <= 9999) {
					tv_unit03.setText("单位：千人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(year.get(i).getTotals()) / 1000;
						value03[i]= Double.valueOf(format.format(value));
						yearLines.add(new Unit(year.get(i).getTotals()/1000f, mYear[i]));
					}// end of for
					mMax03 = Double.valueOf(format.format(yearMax / 1000));
				}else if (yearMax > 9999 &&  yearMax <= 99999) {
					tv_unit03.setText("单位：万人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(year.get(i).getTotals()) / 10000;
						value03[i]= Double.valueOf(format.format(value));
						yearLines.add(new Unit(year.get(i).getTotals()/10000f, mYear[i]));
					}// end of for
					mMax03 = Double.valueOf(format.format(yearMax / 10000));
				}else if (yearMax > 99999) {
					tv_unit03.setText("单位：十万");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(year.get(i).getTotals()) / 100000;
						value03[i]= Double.valueOf(format.format(value));
						yearLines.add(new Unit(year.get(i).getTotals()/100000f, mYear[i]));
					}// end of for
					mMax03 = Double.valueOf(format.format(yearMax / 100000));
				}//  end of if
			}// end of if
			//		取逐年的数据
			List<GetData.DataResult.Years> years = getDataResult.getYears();
			// The year-by-year series repeats the banding, so mMax04 is stored in the chosen unit,
			// not in persons.
			if (years.size() != 0) {
				yearSlowLine = new ArrayList<Unit>();
				mYears = new String[years.size()];
				value04 = new double[years.size()];
				List<Double> list = new ArrayList<Double>();
				for (int i = 0; i < years.size(); i++) {
					mYears[i] = years.get(i).getStatisDate();
					list.add(Double.valueOf(years.get(i).getTotals()));
				}// end of for
				
				Double yearsMax = Collections.max(list);
				if (yearsMax > 0 &&  yearsMax <= 999) {
					tv_unit04.setText("单位：人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(years.get(i).getTotals());
						value04[i]= Double.valueOf(format.format(value));
						yearSlowLine.add(new Unit(years.get(i).getTotals(), mYears[i]));
					}// end of for
					mMax04 = Double.valueOf(format.format(yearsMax));
				}else if (yearsMax > 999 &&  yearsMax <= 9999) {
					tv_unit04.setText("单位：千人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(years.get(i).getTotals()) / 1000;
						value04[i]= Double.valueOf(format.format(value));
						yearSlowLine.add(new Unit(years.get(i).getTotals()/1000f, mYears[i]));
					}// end of for
					mMax04 = Double.valueOf(format.format(yearsMax / 1000));
				}else if (yearsMax > 9999 &&  yearsMax <= 99999) {
					tv_unit04.setText("单位：万人");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(years.get(i).getTotals()) / 10000;
						value04[i]= Double.valueOf(format.format(value));
						yearSlowLine.add(new Unit(years.get(i).getTotals()/10000f, mYears[i]));
					}// end of for
					mMax04 = Double.valueOf(format.format(yearsMax / 10000));
				}else if (yearsMax > 99999) {
					tv_unit04.setText("单位：十万");
					for (int i = 0; i < list.size(); i++) {
						double value = Double.valueOf(years.get(i).getTotals()) / 100000;
						value04[i]= Double.valueOf(format.format(value));
						yearSlowLine.add(new Unit(years.get(i).getTotals()/100000f, mYears[i]));
					}// end of for
					mMax04 = Double.valueOf(format.format(yearsMax / 100000));
				}//  end of if
			}// end of if
			
		}// end of setData()
	
	  /**
	   * This handler is bound to the looper of the thread that constructs the fragment.
	   */
	  private Handler mHandler = new Handler() {

	        // Runs on the looper the handler was created on. Code 0 covers every failure path,
	        // code 1 carries the parsed result in msg.obj, and Refresh only stops the refresh
	        // animation.
	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                // No network, a body that does not parse, a non-success message and a Volley
	                // error all end here and show the same toast.
	                case 0:
	                	UIUtils.closeProgressDialog();
	                	ToastUtils.showToast(mActivity, "网络加载失败");
	                    break;
	                case 1:
	                	UIUtils.closeProgressDialog();
	                    // 解析数据显示到图表
	                	getDataResult =(GetData.DataResult) msg.obj;
	                	if (null != getDataResult) {
	                		setData();   // 一定要放在上边
	                		upDateUI();
						}// end of if
		                    break;
		             case Refresh:
		                    mRefreshableView.finishRefresh();
		                    break;
		             default:
		                    break;
	            }
	        }

	    };
	    
	    /**
	     * 服务器数据获取
	     */
		public void getData() {
			// Uses the queue from RequestManager, and the URL is the server root joined with the
			// trend path from Constants.
			RequestQueue queue = RequestManager.getRequestQueue();
			String url = Constants.SERVER_PATH + Constants.getPassengerFlowTrend;
			LogUtil.e("统计报表客流量统计-走势url=" + url);
			// Volley delivers both listeners on the main thread by default; they still pass
			// results through mHandler, so all UI changes happen in handleMessage.
			request = new StringRequest(Request.Method.GET, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							LogUtil.e("统计报表客流量统计-走势data="+response.toString());
							Gson gson = new Gson();
							GetData getData = null;
							try {
								// A JsonSyntaxException leaves getData null, and the next line
								// turns that into a null result.
								getData = gson.fromJson(response.toString(), GetData.class);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}
							getDataResult = getData == null ? null : getData.getGetDataResult();
							// A body that is not JSON, or that has no result, is handled as a failed load.
							if (null==getDataResult) {
								mHandler.sendEmptyMessage(0);
								return;
							}// end of if
							responseMsg = getDataResult.getResponseMsg();

							// Only this exact success text counts as success; any other response
							// message is reported as a failed load.
							if (responseMsg.equals("获取成功")) {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = getDataResult;
								mHandler.sendMessage(msg);
							} else {
								mHandler.sendEmptyMessage(0);
							}// end of if

						}// end of onResponse()
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							mHandler.sendEmptyMessage(0);
						}
					});
			queue.add(request);
			// Tagging with the activity lets RequestQueue.cancelAll(mActivity) cancel this request
			// together with others tagged by the same activity.
			request.setTag(mActivity);
		}// end of getData()


		@Override
		public void onDestroy() {
			ProgressDlgUtil.stopProgressDlg();
			// Once cancelled, the request's listeners are not called by Volley, so no message 0 or
			// 1 is posted from it after the fragment is destroyed.
			if (request != null)
				request.cancel();
			super.onDestroy();
		}


		/**
		 * Repeats the start sequence of onCreateView. A refresh while a request is still pending
		 * queues a second request, and both of them can post results to the handler.
		 */
		@Override
		public void onRefresh(RefreshableView view) {
			 UIUtils.showProgressDialog(mActivity, "加载中");
			 if (NetworkUtils.isNetworkConnected(mActivity)) {
				 getData();
			 } else {
				 mHandler.sendEmptyMessage(0);
			 }
			 // The refresh animation ends after 2000 ms, whether or not the request has finished.
			 mHandler.sendEmptyMessageDelayed(Refresh, 2 * 1000);
			
		}// end of onRefresh()
	   
}// end of class TrendFragment.java
