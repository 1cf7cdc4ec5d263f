/*
 * Fetches visitor consumption figures from a server with one POST request and draws them as up to
 * three bar charts, for the week, month and year panels. onCreate sets the layout, binds the
 * annotated view fields and calls initView. initView wires the back button and pull-to-refresh and
 * calls loadData only when the network is connected. A pull gesture later calls loadData again.
 * loadData shows a progress dialog, queues the request on the shared Volley queue, parses a
 * successful reply with Gson and passes its data block to showUI; both the success and error
 * callbacks close the dialog and finish the refresh.
 */
package fensaro.xqsmanager.home.statistic;

import android.app.Activity;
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
import fensaro.xqsmanager.bean.UserConsumptBean;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.UIUtils;
import fensaro.xqsmanager.view.RefreshableView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;

/*
   游客消费水平分析
* */
public class UserConsumptionActivity extends ActivityEx implements View.OnClickListener, RefreshableView.RefreshListener {
    /**
     * Holds this activity as the Context for dialogs, chart views and layout conversions, and as
     * the request tag.
     */
    private Activity act;
    /**
     * Replaced by a new request on every loadData call, so it refers only to the latest one.
     */
    StringRequest request;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the fields are bound, and binding must finish before
        // initView, which dereferences btn_return, tv_title and refresh_look.
        setContentView(R.layout.activity_homestay);
        ExitApplication.getInstance().addActivity(this);
        AnnotateUtil.initBindView(this);
        act = this;
        initView();
        super.onCreate(savedInstanceState);
    }

    /**
     * Both response callbacks call finishRefresh on this view, so a pull gesture ends whether the
     * request succeeds or fails.
     */
    @BindView(id = R.id.refresh_look)
    RefreshableView refresh_look;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    // 标题
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    //设置
    @BindView(id = R.id.btn_set)
    private ImageView btn_set;

    /**
     * Week panel; it displays the reply's day block, and its child at index 1 is the chart slot.
     */
    @BindView(id = R.id.ll_week)
    private LinearLayout ll_week;
    /**
     * Month panel, filled from the month block in the same way as the week panel.
     */
    @BindView(id = R.id.ll_moth)
    private LinearLayout ll_moth;
    /**
     * Year panel, filled from the year block.
     */
    @BindView(id = R.id.ll_year)
    private LinearLayout ll_year;


    // 初始化数据
    private void initView() {
        btn_return.setOnClickListener(this);
        //设置title
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        // When offline, no request is sent, but the refresh listener is still registered below, so
        // a later pull calls loadData without checking the network.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadData();
        } else {
            showToast("联网失败,请检查网络！");
        }
        refresh_look.setRefreshListener(this);
    }

    private void loadData() {
        UIUtils.showProgressDialog(act, "数据加载中");
        String url = "http://app.example/app/orderApi/findConsumptionLevel.jhtml";
        LogUtil.e("游客消费水平分析url=" + url);
        // Volley delivers both listeners on the main thread, which lets them touch views directly.
        request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtil.e("游客消费水平分析data=" + s);
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, and the null check below covers that
                    // case; malformed JSON throws instead and is caught below.
                    UserConsumptBean userConsumptBean = gson.fromJson(s.toString(), UserConsumptBean.class);
                    // A code of 0 marks success; any other code, or a null bean, shows the failure
                    // toast.
                    if (userConsumptBean != null && userConsumptBean.getCode() == 0) {
                        UserConsumptBean. DataBean userCBeanData = userConsumptBean.getData();
                        showUI(userCBeanData);
                    } else {
                        showToast("请求数据失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToast("请求数据失败");
                }
                // Runs after every outcome inside this listener, including a caught parse error.
                UIUtils.closeProgressDialog();
                refresh_look.finishRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("网络错误");
                UIUtils.closeProgressDialog();
                refresh_look.finishRefresh();
            }
        }) {
            // The body is sent as form fields, so the server receives day=0 on every load and
            // every refresh.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("day", "0");
                return map;
            }
        };
        RequestManager.getRequestQueue().add(request);
        // The tag allows RequestQueue.cancelAll(act) to drop requests that belong to this
        // activity.
        request.setTag(act);
    }



    /**
     * Each of the three period blocks goes through the same steps: copy the labels and values into
     * arrays, compute the chart ceiling, build the view and swap it into its panel.
     */
    private void showUI(UserConsumptBean.DataBean dataBean) {
        UserConsumptBean.DataBean.DayBean dayBean = dataBean.getDay();
        // A missing period, or one with no values, hides its whole panel instead of showing an
        // empty chart.
        if(dayBean!=null && !dayBean.getValue().isEmpty()) {
            List<String> dayXlable = dayBean.getXLable();
            List<String> dayYlable = dayBean.getYLable();
            String[] dayXViews = new String[dayXlable.size()];
            for (int i = 0; i < dayXlable.size(); i++) {
                dayXViews[i] = dayXlable.get(i);
            }
            List<Integer> dayValue = dayBean.getValue();
            double[] dayValues = new double[dayValue.size()];
            for (int i = 0; i < dayValue.size(); i++) {
                dayValues[i] = dayValue.get(i);
            }
            // The guard above ensures the list is not empty, so Collections.max cannot throw here.
            // A tallest bar of 200 gives a maxValue of 300.0, which is passed to the renderer.
            int max = Collections.max(dayValue);
            double maxValue = max * 1.5;
            //游客消费
            ll_week.setVisibility(View.VISIBLE);
            ModuleChart moduleBarChart01 = new ModuleChart(act, new String[]{"本周游客消费"}, dayXViews, dayValues, 10.5, new int[]{getResources().getColor(R.color.blue02)});
            GraphicalView chartView = ChartFactory.getBarChartView(act, moduleBarChart01.getBarDataset(), moduleBarChart01.getBarRenderer(maxValue), BarChart.Type.DEFAULT);
            // The chart fills the panel's width and is 250 dp tall, converted to pixels for this
            // device.
            chartView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(act, 250)));
            // A panel with two children still holds the chart from an earlier load at index 1.
            // Removing it first means a refresh replaces the chart instead of adding a second one.
            if(ll_week.getChildCount() == 2){
                ll_week.removeViewAt(1);
            }
            ll_week.addView(chartView);
        }else{
            // Hiding the panel also hides any chart left over from a previous load.
            ll_week.setVisibility(View.GONE);
        }

        // Same steps as the week panel, using the month block.
        UserConsumptBean.DataBean.MonthBean monthBean = dataBean.getMonth();
        if(monthBean!=null && !monthBean.getValue().isEmpty()) {
            List<String> monthXlable = monthBean.getXLable();
            List<String> monthYlable = monthBean.getYLable();
            String[] monthXViews = new String[monthXlable.size()];
            for (int i = 0; i < monthXlable.size(); i++) {
                monthXViews[i] = monthXlable.get(i);
            }
            List<Integer> monthValue = monthBean.getValue();
            double[] monthValues = new double[monthValue.size()];
            for (int i = 0; i < monthValue.size(); i++) {
                monthValues[i] = monthValue.get(i);
            }
            int max = Collections.max(monthValue);
            double maxValue = max * 1.5;
            //游客消费
            ll_moth.setVisibility(View.VISIBLE);
            ModuleChart moduleBarChart01 = new ModuleChart(act, new String[]{"本月游客消费"}, monthXViews, monthValues, 10.5, new int[]{getResources().getColor(R.color.blue02)});
            GraphicalView chartView = ChartFactory.getBarChartView(act, moduleBarChart01.getBarDataset(), moduleBarChart01.getBarRenderer(maxValue), BarChart.Type.DEFAULT);
            chartView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(act, 250)));
            if(ll_moth.getChildCount() == 2){
                ll_moth.removeViewAt(1);
            }
            ll_moth.addView(chartView);
            // Requests a redraw after the panel's child is swapped.
            ll_moth.invalidate();
        }else{
            ll_moth.setVisibility(View.GONE);
        }

        // Same steps as the week panel, using the year block.
        UserConsumptBean.DataBean.YearBean yearBean = dataBean.getYear();
        if(yearBean!=null && !yearBean.getValue().isEmpty()) {
            List<String> yearXlable = yearBean.getXLable();
            List<String> yearYlable = yearBean.getYLable();
            String[] yearXViews = new String[yearXlable.size()];
            for (int i = 0; i < yearXlable.size(); i++) {
                yearXViews[i] = yearXlable.get(i);
            }
            List<Integer> yearValue = yearBean.getValue();
            double[] yearValues = new double[yearValue.size()];
            for (int i = 0; i < yearValue.size(); i++) {
                yearValues[i] = yearValue.get(i);
            }
            int max = Collections.max(yearValue);
            double maxValue = max * 1.5;
            //游客消费
            ll_year.setVisibility(View.VISIBLE);
            ModuleChart moduleBarChart01 = new ModuleChart(act, new String[]{"本年游客消费"}, yearXViews, yearValues, 10.5, new int[]{getResources().getColor(R.color.blue02)});
            GraphicalView chartView = ChartFactory.getBarChartView(act, moduleBarChart01.getBarDataset(), moduleBarChart01.getBarRenderer(maxValue), BarChart.Type.DEFAULT);
            chartView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(act, 250)));
            if(ll_year.getChildCount() == 2){
                ll_year.removeViewAt(1);
            }
            ll_year.addView(chartView);
            ll_year.invalidate();
        }else{
            ll_year.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Only btn_return registers this listener, so it is the only id handled here.
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
     // Called by the refresh view on a pull. It re-sends the same request, and a failure is
     // reported through the error listener.
     loadData();
    }
}
