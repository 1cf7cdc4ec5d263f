/*
 * Loads the ticket-sales share per source from the server and draws it as a pie chart inside a
 * pull-to-refresh layout. getData sends a Volley GET and Gson parses the reply; setData turns each
 * source into a label, a numeric percent and a color, which are kept in the shared types, values
 * and colors fields. initView then runs on the UI thread and draws the chart from those fields.
 * mHandler closes the progress dialog, shows the failure toast, or ends the refresh animation.
 * Both the first display and each pull-to-refresh run the same show-dialog, check-network, load
 * sequence, and onDestroy cancels any pending request.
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
import fensaro.xqsmanager.bean.Getticketchannel;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.NetworkUtils;
import fensaro.xqsmanager.util.ProgressDlgUtil;
import fensaro.xqsmanager.util.UIUtils;
import fensaro.xqsmanager.view.RefreshableView;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

public class ChannelFragment extends Fragment implements RefreshableView.RefreshListener{
    private Activity mActivity;
    @BindView(id = R.id.ll_channel)
    private LinearLayout ll_channel;
    @BindView(id = R.id.ll_channel01)
    private LinearLayout ll_channel01;
    private GraphicalView barChart;
    private GraphicalView pieChart;
    /**
     * A handler message code that only ends the refresh animation; it differs from 0 (failure) and
     * 1 (success).
     */
    public static final int Refresh = 0x0005;
    StringRequest request;
    @BindView(id = R.id.refresh_channel)
    private RefreshableView mRefreshableView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * 饼图颜色数组
     */
    private int[] colors = null;

    /**
     * 饼图值数组
     */
    private double[] values = null;

    /**
     * 饼图标题说明数组
     */
    private String[] types = null;

    /**
     * Stores the pie colors under the "color" key, which setData reads back. A fragment created
     * any other way has no arguments, so it falls back to Constants.colors.
     */
    public static Fragment getInstance(int[] colors) {
        ChannelFragment s = new ChannelFragment();
        Bundle b = new Bundle();
        b.putIntArray("color", colors);
        s.setArguments(b);
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vRoot = inflater.inflate(R.layout.fragment_channel, container, false);
        ViewGroup parent = (ViewGroup) vRoot.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }

        // Fills the @BindView fields from vRoot. This must run before mRefreshableView is used on
        // the next line, or that field is still null.
        AnnotateUtil.initBindView(this, vRoot);
        mRefreshableView.setRefreshListener(this);
        UIUtils.showProgressDialog(mActivity, "加载中");
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            getData();
        } else {
            // The offline path reuses failure message 0, which closes the dialog that was just
            // shown and shows the failure toast.
            mHandler.sendEmptyMessage(0);
        }


        return vRoot;
    }


    /**
     * 初始化饼图控件
     */
    private void initView() {

        // types stays null until a load returns at least one source, so the chart area stays
        // hidden. A later empty list leaves the previous arrays in place, so the last chart is
        // drawn again.
        if (types != null) {
            ll_channel.setVisibility(View.VISIBLE);
            ModuleChart pie01 = new ModuleChart(mActivity, types, null, null, 0, null);
            pieChart = ChartFactory.getPieChartView(mActivity, pie01.buildCategoryDataset("统计", values), pie01.buildCategoryRenderer(colors));
            // Clears the earlier chart so a refresh replaces it instead of adding a second pie
            // next to it.
            ll_channel.removeAllViews();
            ll_channel.addView(pieChart);
            ll_channel.invalidate();
        } else {
            ll_channel.setVisibility(View.GONE);
        }

    }

    public void getData() {
        RequestQueue mQueue = RequestManager.getRequestQueue();
        //加载数据
        String Url = Constants.SERVER_PATH + Constants.getTicketChannel;
        LogUtil.e("统计报表门票销售统计-来源占比url=" + Url);
        request = new StringRequest(Request.Method.GET, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                LogUtil.e("统计报表门票销售统计-来源占比data=" + response.toString());
                Getticketchannel mbean = null;
                try {
                    mbean = gson.fromJson(response.toString(), Getticketchannel.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A body that is not JSON, or that has no result, is handled as a failed load.
                Getticketchannel.TicketchannelResult dBean = mbean == null ? null : mbean.getGetticketchannelResult();
                if (dBean != null) {
                    // Only an exact match on the server's success text counts as a successful
                    // load. Any other message, like a null result, goes down the failure path.
                    if (dBean.getResponseMsg().equals("获取成功")) {
                        // The dialog close is queued before setData runs, so it happens whether or
                        // not building the chart succeeds.
                        mHandler.sendEmptyMessage(1);
                        setData(dBean);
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
        mQueue.add(request);
        // Tagging the request with the activity lets the queue cancel all of that screen's
        // requests by tag.
        request.setTag(mActivity);
    }

    protected void setData(Getticketchannel.TicketchannelResult result) {

        List<Getticketchannel.TicketchannelResult.Source> slist = result.getSource();
        // A null here means no colors were passed in, and the loop below then uses
        // Constants.colors.
        int[] given = getArguments() == null ? null : getArguments().getIntArray("color");
        if (slist.size() != 0) {
            types = new String[slist.size()];
            values = new double[slist.size()];
            colors = new int[slist.size()];
            for (int i = 0; i < slist.size(); i++) {
                types[i] = slist.get(i).getType();
                String per = slist.get(i).getPercent();
                // Keeps the text before the last '%' and parses it, for example "37.5%" gives
                // "37.5" and then 37.5. A percent with no '%' makes substring(0, -1) throw.
                values[i] = Double.valueOf(per.substring(0, per.lastIndexOf("%")));
                // Colors are taken by position from the colors given to getInstance, else from
                // Constants.colors, so slice i always gets the i-th color.
                colors[i] = given != null ? given[i] : Constants.colors[i];
            }
        }
        // Drawing is posted to the UI thread because it changes views; initView reads the arrays
        // set just above.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
          initView();
            }
        });

    }
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    UIUtils.closeProgressDialog();
                    Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    UIUtils.closeProgressDialog();
                    break;
                case Refresh:
                    mRefreshableView.finishRefresh();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public void onDestroy() {
        ProgressDlgUtil.stopProgressDlg();
        // request is still null if getData never ran, which happens when the device was offline.
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshableView view) {
        UIUtils.showProgressDialog(mActivity, "加载中");
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            getData();
        } else {
            mHandler.sendEmptyMessage(0);
        }
        // Ends the refresh animation after a fixed 2 seconds, whether or not the load has finished
        // by then.
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);
    }
}
