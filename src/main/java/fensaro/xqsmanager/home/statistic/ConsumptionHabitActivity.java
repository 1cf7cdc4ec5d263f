/*
 * Shows a screen with visitor consumption habits: a pie chart for the year and three trend lines
 * for the month. onCreate sets the layout, binds the annotated views and calls initView. initView
 * sets the title from the "title" intent extra and, if the device is online, starts loadData.
 * loadData POSTs a form with day=0 through Volley and parses the reply into UserHabitBean with
 * Gson. A reply with code 0 is passed to updateUI, which fills ll_year and sl_moth. The progress
 * dialog is closed on both the response path and the error path.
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
import fensaro.xqsmanager.bean.UserHabitBean;
import fensaro.xqsmanager.customlinecharts.SuitLines;
import fensaro.xqsmanager.customlinecharts.Unit;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * 游客消费习惯分析
 */

public class ConsumptionHabitActivity extends ActivityEx implements View.OnClickListener{
                private Activity act;
        @BindView (id = R.id.btn_return)
                private ImageView btn_return;
        @BindView (id = R.id.btn_set)
                private ImageView btn_set;
        @BindView(id = R.id.tv_title)
                private TextView tv_title;

        @BindView (id = R.id.ll_year)
                private LinearLayout ll_year;
        @BindView (id = R.id.sl_moth)
                private SuitLines sl_moth;
        StringRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                // The layout must be set before AnnotateUtil.initBindView runs, since binding
                // looks up the views by id, and initView uses the bound views.
                setContentView(R.layout.activity_consump_habit);
                ExitApplication.getInstance().addActivity(this);
                AnnotateUtil.initBindView(this);
                act = this;
                initView();
                super.onCreate(savedInstanceState);
        }

        private void initView() {
                btn_return.setOnClickListener(this);
                // When the extra is missing, getStringExtra returns null and the title is left
                // empty.
                String title = getIntent().getStringExtra("title");
                tv_title.setText(title);
                if (NetworkUtils.isNetworkConnected(this)) {
                        loadData();
                } else {
                        showToast("联网失败,请检查网络！");
                }
        }

    private void loadData() {
        UIUtils.showProgressDialog(act,"数据加载中");
        //加载数据
        String Url = "http://app.example/app/orderApi/findConsumptionHabits.jhtml";
        LogUtil.e("游客消费习惯分析url=" + Url);
        request = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("游客消费习惯分析内容="+response);
                try {
                    Gson gson = new Gson();
                    UserHabitBean userHabitBean = gson.fromJson(response.toString(),UserHabitBean.class);
                    // Gson returns null for an empty body. A null bean, or any code other than 0,
                    // is treated as failure, the same as a JSON syntax error.
                    if (userHabitBean != null && userHabitBean.getCode()==0){
                            UserHabitBean.DataBean dataBean = userHabitBean.getData();
                            updateUI(dataBean);
                    }else {
                        showToast("请求数据失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToast("请求数据失败");
                }
                // This sits after the try/catch, so the dialog closes after success, after a bad
                // code and after a parse error.
                UIUtils.closeProgressDialog();
            }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast("网络错误");
                    UIUtils.closeProgressDialog();
                }
            }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("day", "0");
                            return params;
        }
    };
    RequestManager.getRequestQueue().add(request);
        request.setTag(act);
}

    private void updateUI(UserHabitBean.DataBean dataBean) {
//        本年消费习惯分析（饼状图）
        UserHabitBean.DataBean.YearBean year = dataBean.getYear();
        if (year != null) {
            List<String> percent = year.getPercent();
            List<String> type = year.getType();
            // colors and values are sized from percent and types from type, so the two lists must
            // pair up by index. For example, type ["A","B"] with percent ["60%","40%"] gives
            // values [60.0, 40.0] and colors [Constants.colors[0], Constants.colors[1]].
            int[] colors = new int[percent.size()];
            String[] types = new String[type.size()];
            for (int i = 0; i < type.size(); i++) {
                types[i] = type.get(i);
            }
            double[] values = new double[percent.size()];
            for (int i = 0; i < percent.size(); i++) {
                String per = percent.get(i);
                // Strips the text from the last '%' onward and parses the rest, so "60%" becomes
                // 60.0. A string without '%' makes substring throw.
                values[i] = Double.valueOf(per.substring(0, per.lastIndexOf("%")));
                colors[i] = Constants.colors[i];
            }
            ll_year.setVisibility(View.VISIBLE);
            final ModuleChart pie01 = new ModuleChart(this, types, null, null, 0, null);
            GraphicalView pieChart = ChartFactory.getPieChartView(this, pie01.buildCategoryDataset("本年消费习惯分析", values), pie01.buildCategoryRenderer(colors));
            // Gives the pie a fixed height of 250dp, converted to pixels, and the full width of
            // ll_year.
            pieChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this,250)));
            // Adds the chart without clearing ll_year first; updateUI runs once per load, and this
            // screen loads only once, from onCreate.
            ll_year.addView(pieChart);
            ll_year.invalidate();
        } else {
            ll_year.setVisibility(View.GONE);
        }

//        本月消费习惯分析（多根趋势线）
        UserHabitBean.DataBean.MonthBean month = dataBean.getMonth();
        if (month != null) {
            UserHabitBean.DataBean.MonthBean.WeixinBean weixin = month.getWeixin();
            UserHabitBean.DataBean.MonthBean.AppBean app = month.getApp();
            UserHabitBean.DataBean.MonthBean.PcBean pc = month.getPc();
            // One builder collects three series in a fixed order (weixin, app, pc), colored
            // Constants.colors[0], [1] and [2].
            SuitLines.LineBuilder lineBuilder0 = new SuitLines.LineBuilder();
           int size0 = weixin.getValue().size();
            List<Unit> units0 = new ArrayList<>();
            for (int i = 0; i < size0; i++) {
                float value0 = weixin.getValue().get(i);
                // Value and label lists are walked by the same index, so each XLable list must be
                // at least as long as its value list.
                String xlable0 = weixin.getXLable().get(i);
                units0.add(new Unit(value0, xlable0));
            }
            lineBuilder0.add(units0, Constants.colors[0]);


            int size = app.getValue().size();
            List<Unit> units = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                float value = app.getValue().get(i);
                String xlable = app.getXLable().get(i);
                units.add(new Unit(value, xlable));
            }
            lineBuilder0.add(units, Constants.colors[1]);

            int sizes = pc.getValue().size();
            List<Unit> unit = new ArrayList<>();
            for (int i = 0; i < sizes; i++) {
                float value = pc.getValue().get(i);
                String xlable = pc.getXLable().get(i);
                unit.add(new Unit(value, xlable));
            }
            lineBuilder0.add(unit, Constants.colors[2]);

            // Sends all three collected lines to the sl_moth view in one call; the view is made
            // visible only after that.
            lineBuilder0.build(sl_moth, true);
            sl_moth.setVisibility(View.VISIBLE);
        } else {
            sl_moth.setVisibility(View.GONE);
        }
    }


    @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.btn_return:
                                finish();
                                break;
                }
        }

}
