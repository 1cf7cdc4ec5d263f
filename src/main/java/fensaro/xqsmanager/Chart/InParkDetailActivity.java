/*
 * Shows visitor counts by type in a list. onCreate shows a progress dialog and queues a GET on the
 * shared Volley queue. The response is parsed with Gson into VisitorBean, and its customernum list
 * is handed to MyAdapter, which is then attached to the ListView. Both the success and error paths
 * close the dialog, and either a bad body or a network error shows the same failure toast.
 */
package fensaro.xqsmanager.Chart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import fensaro.xqsmanager.bean.VisitorBean;
import fensaro.xqsmanager.home.MyAdapter;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;

import java.util.List;

public class InParkDetailActivity extends ActivityEx implements View.OnClickListener {

    @InjectView(R.id.lv_detail)
    ListView lv_detail;

    @InjectView(R.id.btn_return)
    ImageView btn_return;

    @InjectView(R.id.tv_title)
    TextView tv_title;
    /**
     * Context for the dialog, toasts and adapter, and the tag set on the request.
     */
    public Activity activity;
    private MyAdapter myAdapter;
    /**
     * Latest visitor-type rows from the server, replaced on each successful response.
     */
    private List<VisitorBean.GetcustomernumfortypeResultBean.CustomernumBean> customernum;
    StringRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Clearing the support fragment key before super.onCreate stops FragmentActivity from
        // restoring saved fragments.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_detail);
        ExitApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        activity = this;
        // loadData runs before initView creates myAdapter. This works because Volley delivers
        // responses on the main thread, which stays busy in onCreate until initView has finished.
        loadData();
        initView();
    }

    private void initView() {
        tv_title.setText("游客入园情况");
        btn_return.setOnClickListener(this);
        myAdapter = new MyAdapter(activity);
    }

    private void loadData() {
        UIUtils.showProgressDialog(activity, "数据加载中");
        // The app's shared request queue, so no screen starts dispatcher threads of its own.
        RequestQueue queue = RequestManager.getRequestQueue();
        // Full endpoint is the server base path plus the visitor-type path from Constants.
        String url = Constants.SERVER_PATH + Constants.getVisitorType;
        LogUtil.e("客流量 当前游客url=" + url);
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();

                LogUtil.e("客流量 当前游客data=" + response);
                VisitorBean visitorBean = null;
                try {
                    // JsonSyntaxException is caught, so a malformed body does not crash the
                    // listener.
                    visitorBean = gson.fromJson(response.toString(), VisitorBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An empty or non-JSON body leaves visitorBean null and takes the failure path below.
                VisitorBean.GetcustomernumfortypeResultBean getcustomernumfortypeResult = visitorBean == null ? null : visitorBean.getGetcustomernumfortypeResult();

                if (getcustomernumfortypeResult != null) {
                    customernum = getcustomernumfortypeResult.getCustomernum();
                    // The rows are set on the adapter before it is attached. Each successful
                    // response re-attaches the adapter so the list redraws with the new rows.
                    myAdapter.setCustomernum(customernum);
                    lv_detail.setAdapter(myAdapter);
                } else {
                    ToastUtils.showToast(activity, "数据返回失败");
                }

                UIUtils.closeProgressDialog();

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog closes and the failure message shows.
                        UIUtils.closeProgressDialog();
                        ToastUtils.showToast(activity, "数据返回失败");
                    }
                });
        queue.add(request);
        // Tagging with the activity lets this request be cancelled as a group through
        // RequestQueue.cancelAll.
        request.setTag(activity);

    }

    @Override
    public void onClick(View v) {
        // Only the return button has a listener here, so it is the only case.
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }
}
