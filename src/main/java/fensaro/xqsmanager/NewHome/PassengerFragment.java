/*
 * Shows passenger-flow figures: single counts, month and year totals, and a bar chart of the last
 * seven days. onCreateView binds the views, sets up the number format and chart color, and starts
 * two separate HTTP requests. Each response is parsed with Gson and closes the progress dialog,
 * then fills the views only if they still exist. On the chart path, showSevenDays builds the label
 * and value arrays in a chosen unit, and initView draws them. onDestroyView nulls the bound views,
 * and late responses use that to stop early.
 */
package fensaro.xqsmanager.NewHome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.Chart.InParkDetailActivity;
import fensaro.xqsmanager.base.ModuleChart;
import fensaro.xqsmanager.bean.GetData;
import fensaro.xqsmanager.bean.PassengerFlowBean;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.HttpUtils;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;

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
 * Package: fensaro.xqsmanager.NewHome
 *
 * @Description: 客流量
 */
public class PassengerFragment extends Fragment {

    /**
     * Current chart view; initView replaces it each time it draws.
     */
    private GraphicalView barChartView;
    /**
     * Set in onCreateView and used as the Context for dialogs, the chart and the Intent.
     */
    private Activity mActivity;
    @InjectView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @InjectView(R.id.ll_enter_park)
    LinearLayout llEnterPark;
    @InjectView(R.id.tv_today_num)
    TextView tvTodayNum;
    @InjectView(R.id.tv_tommory_num)
    TextView tvTommoryNum;
    @InjectView(R.id.tv_tommory2_num)
    TextView tvTommory2Num;
    @InjectView(R.id.tv_7day_num)
    TextView tv7dayNum;
    @InjectView(R.id.tv_unit05)
    TextView tvUnit05;
    @InjectView(R.id.tv_month_num)
    TextView tvMonthNum;
    @InjectView(R.id.tv_month_num_unit)
    TextView tvMonthNumUnit;
    @InjectView(R.id.tv_year_num)
    TextView tvYearNum;
    @InjectView(R.id.tv_year_num_unit)
    TextView tvYearNumUnit;
    @InjectView(R.id.layout_sevendays)
    LinearLayout layout_sevendays;
    /**
     * Built in onCreateView, so it exists before either response callback can run.
     */
    private DecimalFormat format;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_passenger_new, null);
        mActivity = getActivity();
        ButterKnife.inject(this, view);
        // Values are rounded to two decimals and parsed back to double, so 1234 / 1000 = 1.234
        // becomes "1.23" and then 1.23. US symbols keep the point that Double.valueOf reads.
        format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

        // One color per chart series; type01 has one series, so there is one color.
        int color01 = getResources().getColor(R.color.darkblue);
        colors = new int[]{color01};
        getData();
        getSevenDaysData();


        return view;
    }
    /**
     * xLabels01 and value01 are parallel arrays of the same length, one entry per day; both stay
     * null until a non-empty seven-day list arrives.
     */
    private String[] xLabels01 = null;
    private double[] value01 = null;
    private String[] type01 = {"七天游客人数"};
    private int[] colors = null;
    /**
     * Highest bar, in the same unit as value01, passed to the renderer for its scale.
     */
    private double mMax01 = 0;

    /**
     * Draws the seven-day bar chart from the arrays that showSevenDays fills in. Until those exist
     * the chart area stays hidden.
     */
    private void initView() {
        if (xLabels01 != null) {
            layout_sevendays.setVisibility(View.VISIBLE);
            // Removing the old children first makes a repeated draw replace the chart instead of
            // stacking a second one under it.
            layout_sevendays.removeAllViews();
            ModuleChart moduleBarChart01 = new ModuleChart(mActivity, type01, xLabels01, value01, 5.5, colors);
            barChartView = ChartFactory.getBarChartView(mActivity,
                    moduleBarChart01.getBarDataset(),
                    moduleBarChart01.getBarRenderer(mMax01),
                    BarChart.Type.DEFAULT);
            // The width fills the parent, and the height is 250dp converted to pixels for this
            // screen.
            barChartView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getActivity(), 250)));
            layout_sevendays.addView(barChartView);
            layout_sevendays.invalidate();
        } else {
            layout_sevendays.setVisibility(View.GONE);

        }
    }


    private void getSevenDaysData() {
        // Both requests open the progress dialog, and each response or error closes it.
        UIUtils.showProgressDialog(mActivity, "加载数据中");
        HttpUtils http = HttpUtils.getInstance();
        String url = Constants.SERVER_PATH + Constants.getPassengerFlowTrend;
        LogUtil.e("客流量-7天游客url=" + url);
        http.setData(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                LogUtil.e("客流量-7天游客数据=" + result);
                Gson gson = new Gson();
                GetData getData = null;
                // A parse failure leaves getData null; the getGetDataResult call below then throws
                // inside the later try, and its catch shows the error toast.
                try {
                    getData = gson.fromJson(result, GetData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                UIUtils.closeProgressDialog();
                // onDestroyView has reset the views if the page was left before this answer came.
                if (layout_sevendays == null) {
                    return;
                }
                try {
                    if (getData.getGetDataResult() != null) {
                        List<GetData.DataResult.Sevendays> sevenDays = getData.getGetDataResult().getSevendays();
                        // showSevenDays must run before initView, because initView reads the arrays
                        // it fills.
                        showSevenDays(sevenDays);
                        initView();

                    } else {
                        showError();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog and logs the message; no toast is shown
                // here, unlike a bad payload.
                UIUtils.closeProgressDialog();
                LogUtil.e("error=" + error.getMessage());
            }
        });
    }

    /**
     * An empty list leaves xLabels01 and value01 null, so initView hides the chart.
     */
    private void showSevenDays(List<GetData.DataResult.Sevendays> sevenDays) {
        if (sevenDays.size() != 0) {
            xLabels01 = new String[sevenDays.size()];
            value01 = new double[sevenDays.size()];

            List<Double> totals = new ArrayList<>();
            for (int j = 0; j < sevenDays.size(); j++) {
                xLabels01[j] = sevenDays.get(j).getStatisDate();
                totals.add(Double.valueOf(sevenDays.get(j).getTotals()));
            }
            //最大值不超过999按人次，不超过9999按千人，否则按万人计
            Double max = Collections.max(totals);
            if (max > 0 && max <= 999) {
                tvUnit05.setText("单位（人次）");
                for (int j = 0; j < totals.size(); j++) {
                    double d = Double.valueOf(sevenDays.get(j).getTotals());
                    // Each value goes through format and back to double, so the chart gets at most
                    // two decimals.
                    value01[j] = Double.valueOf(format.format(d));
                }
                mMax01 = Double.valueOf(format.format(max));
            } else if (max > 999 && max <= 9999) {
                tvUnit05.setText("单位（千人）");
                for (int j = 0; j < totals.size(); j++) {
                    double d = Double.valueOf(sevenDays.get(j).getTotals()) / 1000;
                    value01[j] = Double.valueOf(format.format(d));
                }
                mMax01 = Double.valueOf(format.format(max / 1000));
            } else if (max > 9999) {

                tvUnit05.setText("单位（万人）");
                for (int j = 0; j < totals.size(); j++) {
                    double d = Double.valueOf(sevenDays.get(j).getTotals()) / 10000;
                    value01[j] = Double.valueOf(format.format(d));
                }
                mMax01 = Double.valueOf(format.format(max / 10000));
            }

        }


    }

    private void getData() {
        // getData and getSevenDaysData share one progress dialog, so whichever answers first may
        // close it while the other is still loading.
        UIUtils.showProgressDialog(mActivity, "加载数据中");
        HttpUtils http = HttpUtils.getInstance();
        String url = Constants.SERVER_PATH + Constants.getPassengerFlow;
        LogUtil.e("客流量 基本数据url=" + url);
        http.setData(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                Gson gson = new Gson();
                PassengerFlowBean passengerFlowBean = null;
                try {
                    passengerFlowBean = gson.fromJson(result, PassengerFlowBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                UIUtils.closeProgressDialog();
                // onDestroyView has reset the views if the page was left before this answer came.
                if (tvCurrentNum == null) {
                    return;
                }
                // A null bean means Gson could not parse the body; a parsed bean without a result
                // is treated as the same failure.
                if (passengerFlowBean == null) {
                    showError();
                } else {
                    if (passengerFlowBean.getGetCustomersNumResult() != null) {
                        updateUI(passengerFlowBean);
                    } else {
                        showError();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.closeProgressDialog();
                LogUtil.e("error=" + error.getMessage());
            }
        });

    }

    /**
     * The first element of both getPrepare and getTotals is read, so each list must hold at least
     * one entry or this throws.
     */
    private void updateUI(PassengerFlowBean passengerFlowBean) {
        PassengerFlowBean.GetCustomersNumResultBean getCustomersNumResultBean = passengerFlowBean.getGetCustomersNumResult();
        // Appending "" turns the value into a String, so setText treats it as text and never as a
        // resource id if the getter returns an int.
        tvCurrentNum.setText(getCustomersNumResultBean.getCurrnum() + "");
        tvTodayNum.setText(getCustomersNumResultBean.getAllnum() + "");
        tvTommoryNum.setText(getCustomersNumResultBean.getPrepare().get(0).getTorrow() + "");
        tvTommory2Num.setText(getCustomersNumResultBean.getPrepare().get(0).getHoutian() + "");
        getCustomersNumResultBean.getTotals().get(0).getMonth();
        tvMonthNum.setText(getCustomersNumResultBean.getTotals().get(0).getMonth());
        tvYearNum.setText(getCustomersNumResultBean.getTotals().get(0).getYear());

    }

    private void showError() {
        ToastUtils.showToast(getActivity(), "获取数据失败");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound fields here is what the response callbacks check for before they touch
        // views.
        ButterKnife.reset(this);
    }

    /**
     * The view injector also sets a listener on this row that calls this method, so the id switch
     * below gets R.id.ll_enter_park.
     */
    @OnClick(R.id.ll_enter_park)
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the in-park detail screen; any other id does nothing.
            case R.id.ll_enter_park:
                intent = new Intent(mActivity, InParkDetailActivity.class);
                startActivity(intent);
                break;
        }
    }
}
