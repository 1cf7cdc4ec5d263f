/*
 * Loads vehicle-origin statistics and draws them as a pie chart with AChartEngine. A background
 * thread checks connectivity and then queues a Volley GET. The listeners report to mHandler with
 * message codes: 0 for failure, 1 for success with the parsed result bean, and Refresh to end a
 * pull-to-refresh. On the main thread, the handler closes the progress dialog and turns the
 * province list into parallel arrays. updateView renders those arrays into ll_look_month.
 * Pull-to-refresh reruns the same loader, and the pending request is cancelled in onDestroy.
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
import fensaro.xqsmanager.bean.FindcarforArea;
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

public class LookChartActivity extends ActivityEx implements View.OnClickListener, RefreshableView.RefreshListener{
	/**
	 * Handler code that ends a pull-to-refresh. It is kept distinct from the failure (0) and
	 * success (1) codes.
	 */
	public static final int Refresh = 5;
	@BindView(id = R.id.ll_look_year)
	private LinearLayout ll_look_year;
	@BindView(id = R.id.ll_look_month)
	private LinearLayout ll_look_month;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.tv_month)
	private TextView tv_month;
	@BindView(id = R.id.tv_year)
	private TextView tv_year;
	@BindView(id = R.id.refresh_look)
	private RefreshableView mRefreshableView;

	/**
	 * Most recent parsed result. The response listener writes it, and the handler sets it again
	 * from the message.
	 */
	private FindcarforArea.GetCarAreaResultBean getCarAreaResult;

	private LinearLayout lookChart;

	private GraphicalView pieChart;
	private GraphicalView pieChart01;

	private String title;
	private int position;

	/**
	 * Parallel arrays, where index i describes one province's slice. They keep their contents
	 * between loads, so a later empty list leaves the earlier chart data in place; before any data
	 * arrives they are null and the chart area is hidden.
	 */
	private double values01[] = null;
	private String types01[] = null;
	private double values02[] = null;
	private String types02[] = null;
	private int colors01[] = null;
	private int colors02[] = null;
	private Activity act;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_look);
		ExitApplication.getInstance().addActivity(this);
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
		tv_month.setText("车源地统计");
		tv_year.setText("车源地年统计");
		lookChart = (LinearLayout) findViewById(R.id.Look_Chart_Lin);
		// The dialog opened here is closed by handler case 0 or 1, whichever the load ends with.
		showProgressDialog("正在加载中...");
		new Thread(new MyRunnable()).start();
	}

	private class MyRunnable implements Runnable {

		@Override
		public void run() {
			// Connectivity is checked off the main thread. With no network, code 0 is sent without
			// issuing a request.
			if (!NetworkUtils.isNetworkConnected(LookChartActivity.this)) {
				showToast("网络连接失败，请检查网络！");
				mHandler.sendEmptyMessage(0);
			} else {
				getData();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_set:
			PopUtils popUtils = new PopUtils(act, StatisticsFragment.getList());
			popUtils.showWindow(view, position);
			break;
		case R.id.btn_return:
			LookChartActivity.this.finish();
			break;

		default:
			break;
		}
	}

	public void getData() {
		RequestQueue queue = RequestManager.getRequestQueue();
		LogUtil.e("统计报表车源地url=" + Constants.SERVER_PATH + Constants.getCarArea);
		request = new StringRequest(Request.Method.GET, 
				 Constants.SERVER_PATH + Constants.getCarArea,
				 new Response.Listener<String>() {
                      @Override
                  public void onResponse(String response) {
				    	   LogUtil.e("统计报表车源地数据=" + response.toString());
                           Gson gson = new Gson();
                           FindcarforArea infoFourBean = null;
                           try {
                               infoFourBean = gson.fromJson(response.toString(), FindcarforArea.class);
                           } catch (JsonSyntaxException e) {
                               e.printStackTrace();
                           }
						   // A body that Gson cannot parse leaves infoFourBean null, so
						   // getCarAreaResult becomes null as well.
						   getCarAreaResult = infoFourBean == null ? null : infoFourBean.getGetCarAreaResult();
                           // A body that is not JSON, or that has no result, is handled as a failed load.
                           if (getCarAreaResult != null) {
                           Message msg = new Message();
                           msg.what = 1;
                           msg.obj = getCarAreaResult;
                           mHandler.sendMessage(msg);
                           } else {
                           mHandler.sendEmptyMessage(0);
                           }
                       }
                   }, 
			  new Response.ErrorListener() {
                       @Override
                       public void onErrorResponse(VolleyError error) {
				    	   mHandler.sendEmptyMessage(0);
                       }
                   });
		queue.add(request);
		// Tagged with the activity so the request can also be cancelled through
		// RequestQueue.cancelAll.
		request.setTag(act);
	}

	/**
	 * Created while the activity is constructed on the main thread, so it runs on the main looper.
	 * This lets the worker thread and the Volley listeners safely post UI work to it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				closeProgressDialog();
				Toast.makeText(LookChartActivity.this, "网络加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				closeProgressDialog();
				getCarAreaResult = (FindcarforArea.GetCarAreaResultBean) msg.obj;
				UIData01(getCarAreaResult);
				break;
			case Refresh:
                // Ends the refresh animation on a fixed timer, whether or not the reload has
                // finished.
                mRefreshableView.finishRefresh();
                showToast(getString(R.string.finishrefresh));
                break;
			default:
				break;
			}
		};

	};

	/**
	 * Fills the chart arrays from the result's province list. An empty list skips the fill, and
	 * updateView then decides from whatever arrays are already set.
	 */
	private void UIData01(FindcarforArea.GetCarAreaResultBean findcarforArea) {
		List<FindcarforArea.GetCarAreaResultBean.CarAreaListBean> carAreaList = findcarforArea.getCarAreaList();
		if (carAreaList.size() != 0) {
			colors01 = new int[carAreaList.size()];
			types01 = new String[carAreaList.size()];
			values01 = new double[carAreaList.size()];
			for (int i = 0; i < carAreaList.size(); i++) {
				types01[i] = carAreaList.get(i).getProvince();
				String percent = carAreaList.get(i).getPercent();
				// Strips the trailing percent sign before parsing: "12.5%" gives substring(0, 4) =
				// "12.5", so the value is 12.5. The slice values are these percentages, not raw
				// counts.
				values01[i] = Double.valueOf(percent.substring(0, percent.lastIndexOf("%")));
				// Slice i always takes the i-th entry of Constants.colors.
				colors01[i] = Constants.colors[i];
			}
		}
		updateView();
	}

	private void updateView() {
		if (types01 != null) {
			ll_look_month.setVisibility(View.VISIBLE);
			// Clearing the container first lets a refresh replace the old chart instead of adding
			// a second one.
			ll_look_month.removeAllViews();
			ModuleChart pie01 = new ModuleChart(this, types01,
					null, null, 0.0, null);
			pieChart = ChartFactory.getPieChartView(this,
					pie01.buildCategoryDataset("统计", values01),
					pie01.buildCategoryRenderer(colors01));
			pieChart.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 250)));
			ll_look_month.addView(pieChart);
			ll_look_month.invalidate();
		}
		else {
			ll_look_month.setVisibility(View.GONE);
		}

	}
	@Override
	public void onRefresh(RefreshableView view) {
		new Thread(new MyRunnable()).start();
        // Code Refresh is posted 2000 ms after the reload starts, independent of its result.
        mHandler.sendEmptyMessageDelayed(Refresh, 2000);	
	}
	/**
	 * Holds only the most recently queued request, since each getData call overwrites it.
	 */
	StringRequest request;
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Cancelling stops Volley from delivering the pending response to this destroyed
            // activity's handler.
            request.cancel();
        }
    }
}
