/*
 * Shows where tourists come from as two pie charts, one for the month and one for the year, both
 * loaded from the server in one request. On start and on each pull-to-refresh it checks the
 * network and then fetches JSON with Volley. The response listener parses the JSON with Gson and
 * posts a message to mHandler. The handler closes the progress dialog and either shows a failure
 * toast (what 0) or passes the result to UIData01 (what 1). UIData01 turns each list into parallel
 * label, value and color arrays held in fields, and updateView draws a chart from each set. The
 * pending request is kept so that onDestroy can cancel it.
 */
package fensaro.xqsmanager.Chart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import fensaro.xqsmanager.ActivityEx;
import fensaro.xqsmanager.ExitApplication;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.base.ModuleChart;
import fensaro.xqsmanager.bean.Gettouristsource;
import fensaro.xqsmanager.home.StatisticsFragment;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.PopUtils;
import fensaro.xqsmanager.util.UIUtils;
import fensaro.xqsmanager.view.RefreshableView;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * 查看详情
 *
 */
public class LookTouristFromWhereInfo extends ActivityEx implements View.OnClickListener, RefreshableView.RefreshListener {

    /**
     * Message code that ends the pull-to-refresh animation. It must differ from 0 (load failed)
     * and 1 (data ready), which the handler uses for load results.
     */
    public static final int Refresh = 5;

    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    @BindView(id = R.id.btn_set)
    private ImageView btn_set;
    @BindView(id = R.id.refresh_look)
    private RefreshableView mRefreshableView;
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    private Activity act;
    private LinearLayout lookChart;

    @BindView(id = R.id.ll_look_month)
    private LinearLayout ll_look_month;
    @BindView(id = R.id.ll_look_year)
    private LinearLayout ll_look_year;
    @BindView(id = R.id.tv_month)
    private TextView tv_month;
    @BindView(id = R.id.tv_year)
    private TextView tv_year;

    private GraphicalView pieChart;
    private GraphicalView pieChart01;

    /**
     * Parallel arrays for the monthly chart: slice i has label types01[i], percentage values01[i]
     * and color colors01[i]. They stay null until a non-empty monthly list arrives, and while
     * types01 is null updateView hides the month section.
     */
    private double[] values01 = null;
    private String[] types01 = null;
    /**
     * Same layout for the yearly chart, which is shown in ll_look_year.
     */
    private double[] values02 = null;
    private String[] types02 = null;
    private int[] colors01 = null;
    private int[] colors02 = null;
    private String title;

    /**
     * Read from the launching intent with a default of 0, and passed on to PopUtils.showWindow.
     */
    private int position;

    /**
     * Latest request, kept so onDestroy can cancel it. Each getData call replaces it.
     */
    StringRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look);
        ExitApplication.getInstance().addActivity(this);
        // initView uses the bound fields at once, so binding has to run before it.
        AnnotateUtil.initBindView(this);
        act = this;
        initView();

        super.onCreate(savedInstanceState);
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("index", 0);
        btn_return.setOnClickListener(this);
        btn_set.setOnClickListener(this);
        mRefreshableView.setRefreshListener(this);

        tv_title.setText(title);
        tv_month.setText("客源地月统计");
        tv_year.setText("客源地年统计");
        lookChart = (LinearLayout) findViewById(R.id.Look_Chart_Lin);

        // Only cases 0 and 1 of the handler close this dialog, so every path below ends by posting
        // one of those two messages.
        UIUtils.showProgressDialog(act, "加载中");
        if (NetworkUtils.isNetworkConnected(this)) {//网络正常，请求数据
            getData();
        } else {//无网络
            mHandler.sendEmptyMessage(0);
        }

    }

    /**
     * The handler is created together with the activity, so it runs on the activity's thread. All
     * UI changes for a load happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    UIUtils.closeProgressDialog();
                    Toast.makeText(LookTouristFromWhereInfo.this,"网络加载失败",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    UIUtils.closeProgressDialog();
                    gettouristsourceResult = (Gettouristsource.TouristsourceResult) msg.obj;
                    UIData01(gettouristsourceResult);
                    break;
                case Refresh:
                    mRefreshableView.finishRefresh();
                    showToast(getString(R.string.finishrefresh));
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                //选择统计日历
                PopUtils popUtils = new PopUtils(act, StatisticsFragment.getList());
                popUtils.showWindow(v, position);
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }

    public void getData() {
        RequestQueue queue = RequestManager.getRequestQueue();
        // One GET with no parameters. The single response carries both the monthly list and the
        // yearly list.
        String url = Constants.SERVER_PATH + Constants.getPassagersFrom;
        LogUtil.e("客源地统计url=" + url);
        request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Gettouristsource value = null;
                        try {
                            value = gson.fromJson(response.toString(),
                                    Gettouristsource.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // 无法解析的响应按加载失败处理
                        if (value == null) {
                            mHandler.sendEmptyMessage(0);
                            return;
                        }
                        // A body that parses but has no result object is also treated as a failed
                        // load.
                        gettouristsourceResult = value.getGettouristsourceResult();
                        if (gettouristsourceResult != null) {
                            // The result travels in msg.obj, and case 1 of mHandler reads it back
                            // from there.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = gettouristsourceResult;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end the same way as parse failures: the dialog closes
                // and a toast is shown.
                mHandler.sendEmptyMessage(0);
            }
        });

        // Add the request to the RequestQueue.
        queue.add(request);
        request.setTag(act);
    }

    /**
     * Last parsed result. It is written when the response arrives and again when the handler
     * receives it.
     */
    private Gettouristsource.TouristsourceResult gettouristsourceResult;

    /**
     * Each percent string must contain "%" and a number before it. For example, "35.5%" becomes
     * 35.5. Without "%", lastIndexOf returns -1 and substring throws. Constants.colors must have
     * at least as many entries as either list. An empty list leaves its arrays as they were; on the
     * first load they are still null, so updateView hides that chart.
     */
    private void UIData01(Gettouristsource.TouristsourceResult result) {
        List<Gettouristsource.TouristsourceResult.MonthTouristSource> list = result.getMonthTouristSource();
        // Example: the percents "60%" and "40%" give types01 with two labels, values01 {60.0,
        // 40.0} and colors01 {colors[0], colors[1]}.
        if (list.size() != 0) {
            colors01 = new int[list.size()];
            types01 = new String[list.size()];
            values01 = new double[list.size()];
            for (int i = 0; i < list.size(); i++) {
                types01[i] = list.get(i).getType();
                String percent = list.get(i).getPercent();
                String percentEnd = percent.substring(0, percent.lastIndexOf("%"));
                values01[i] = Double.valueOf(percentEnd);
                // Colors are picked by position, so slice i of the monthly chart and slice i of
                // the yearly chart share a color even when their labels differ.
                colors01[i] = Constants.colors[i];
            }
        }

        List<Gettouristsource.TouristsourceResult.YearTouristSource> list02 = result.getYearTouristSource();
        if (list02.size() != 0) {
            colors02 = new int[list02.size()];
            types02 = new String[list02.size()];
            values02 = new double[list02.size()];
            for (int i = 0; i < list02.size(); i++) {
                types02[i] = list02.get(i).getType();
                String percent = list02.get(i).getPercent();
                String percentEnd = percent.substring(0, percent.lastIndexOf("%"));
                values02[i] = Double.valueOf(percentEnd);
                colors02[i] = Constants.colors[i];
            }
        }

        // Runs even when both lists are empty, so arrays from an earlier load are drawn again.
        updateView();


    }

    /**
     * Each call replaces the chart of an earlier load. A null types array hides its section with
     * GONE, which frees its space.
     */
    private void updateView() {
        if (types01 != null) {
            ll_look_month.setVisibility(View.VISIBLE);
            ModuleChart PieMosaicChart = new ModuleChart(this, types01, null, null, 0d, null);
            pieChart = ChartFactory.getPieChartView(this, PieMosaicChart.buildCategoryDataset("统计", values01), PieMosaicChart.buildCategoryRenderer(colors01));
            // The chart fills the width and has a fixed height of 250dp, converted to pixels for
            // this screen.
            pieChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(act, 250)));
            ll_look_month.removeAllViews();
            ll_look_month.addView(pieChart);
            ll_look_month.invalidate();
        } else {
            ll_look_month.setVisibility(View.GONE);
        }
        if (types02 != null) {
            ll_look_year.setVisibility(View.VISIBLE);
            ModuleChart PieMosaicChart = new ModuleChart(this, types02, null, null, 0d, null);
            pieChart01 = ChartFactory.getPieChartView(this, PieMosaicChart.buildCategoryDataset("统计", values02), PieMosaicChart.buildCategoryRenderer(colors02));
            pieChart01.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(act, 250)));
            ll_look_year.removeAllViews();
            ll_look_year.addView(pieChart01);
            ll_look_year.invalidate();
        } else {
            ll_look_year.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // Follows the same path as initView, so the progress dialog and the refresh spinner both
        // show while the data loads.
        UIUtils.showProgressDialog(act, "加载中");
        if (NetworkUtils.isNetworkConnected(this)) {
            getData();
        } else {
            mHandler.sendEmptyMessage(0);
        }
        // The refresh animation ends after 2 seconds, whether or not the request has finished.
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);
    }

    @Override
    protected void onDestroy() {
        // Volley does not deliver a response for a cancelled request, so no load result reaches
        // the handler after this point.
        super.onDestroy();
        //取消请求
        if (request != null) {
            request.cancel();
        }
    }
}
