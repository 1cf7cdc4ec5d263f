/*
 * Shows a pie chart of ticket sales per channel, loaded with a GET request when the fragment first
 * becomes visible to the user and again on each pull-to-refresh. Views are bound by AnnotateUtil
 * from the @BindView ids in onCreateView. On a successful reply getData posts message 1 to
 * mHandler and calls setData, which fills the types, values and colors arrays and runs initView on
 * the UI thread to draw the chart. Failures post message 0, which closes the dialog and shows a
 * toast. hasLoaded, set only by message 1, stops setUserVisibleHint from loading a second time.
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

/**
 * 渠道统计
 * 
 */

public class OriginFragment extends Fragment implements
		RefreshableView.RefreshListener {
	private Activity mActivity;
	@BindView(id = R.id.refresh_channel)
	private RefreshableView mRefreshableView;
	@BindView(id = R.id.ll_channel)
	private LinearLayout ll_channel;
	@BindView(id = R.id.ll_channel01)
	private LinearLayout ll_channel01;
	/**
	 * The chart currently shown in ll_channel; it is rebuilt on every initView.
	 */
	private GraphicalView pieChart;

	private GraphicalView pieChart01;

	/**
	 * Kept so onDestroy can cancel the latest request.
	 */
	StringRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_channel, container,
				false);
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		if (viewGroup != null) {
			viewGroup.removeAllViewsInLayout();
		}
		// mRefreshableView is assigned only through its @BindView annotation, so binding must come
		// before the listener is set.
		AnnotateUtil.initBindView(this, view);
		mRefreshableView.setRefreshListener(this);

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Because hasLoaded is set only after a successful reply, a failed load is retried the
		// next time the page becomes visible.
		if (isVisibleToUser && !hasLoaded) {

			UIUtils.showProgressDialog(mActivity, "加载中");
			if (NetworkUtils.isNetworkConnected(mActivity)) {
				getData();
			} else {
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * State shared between setData and initView; all three stay null until a reply with at least
	 * one channel arrives.
	 */
	private int[] colors = null;
	private double[] values = null;
	private String[] types = null;

	private void initView() {

		// A reply with an empty channel list leaves the arrays as they were, so the previous data
		// is drawn again, or the container stays hidden if no data has arrived yet.
		if (types != null) {
			ll_channel.setVisibility(View.VISIBLE);
			// Only the channel names go to the constructor; values and colours are passed to the
			// dataset and renderer builders.
			ModuleChart pie01 = new ModuleChart(mActivity, types, null, null,
					0, null);
			pieChart = ChartFactory.getPieChartView(mActivity,
					pie01.buildCategoryDataset("统计", values),
					pie01.buildCategoryRenderer(colors));
			// Clears the previous chart so a reload replaces it instead of adding a second one.
			ll_channel.removeAllViews();
			ll_channel.addView(pieChart);
			ll_channel.invalidate();
		} else {
			ll_channel.setVisibility(View.GONE);
		}
	}

	/**
	 * Message codes: 0 is a failed load, 1 is a successful load, and Refresh ends the
	 * pull-to-refresh animation.
	 */
	public static final int Refresh = 5;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				UIUtils.closeProgressDialog();
				Toast.makeText(mActivity, "网络加载失败", Toast.LENGTH_SHORT).show();
				break;
			case Refresh:
				mRefreshableView.finishRefresh();
				break;
			case 1:
				hasLoaded = true;
				UIUtils.closeProgressDialog();
				break;
			}
		};
	};
	boolean hasLoaded = false;

	public void getData() {
		// Each call uses the app's shared RequestQueue.
		RequestQueue queue = RequestManager.getRequestQueue();
		// The endpoint path comes from Constants.
		String url = Constants.SERVER_PATH+Constants.getTicketChannel;
		LogUtil.e("统计报表门票销售统计-渠道占比url=" + url);
		request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				LogUtil.e("统计报表门票销售统计-渠道占比data=" + response.toString());
				Getticketchannel getticketchannel = null;
				try {
					getticketchannel = gson.fromJson(
							response.toString(), Getticketchannel.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// A body that is not JSON, or that has no result, is handled as a failed load.
				Getticketchannel.TicketchannelResult ticketchannelResult = getticketchannel == null ? null
						: getticketchannel.getGetticketchannelResult();
				if (ticketchannelResult != null) {
					if (ticketchannelResult.getResponseMsg().equals("获取成功")) {
						// Sent before setData, so the dialog closes and hasLoaded is set even when
						// the channel list is empty.
						mHandler.sendEmptyMessage(1);
						setData(ticketchannelResult);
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
		queue.add(request);
		request.setTag(mActivity);
	}

	protected void setData(Getticketchannel.TicketchannelResult ticketchannelResult) {
		List<Getticketchannel.TicketchannelResult.Channel> channel = ticketchannelResult.getChannel();
		if (channel.size() != 0) {
			types = new String[channel.size()];
			values = new double[channel.size()];
			colors = new int[channel.size()];
			for (int i = 0; i < channel.size(); i++) {
				types[i] = channel.get(i).getType();
				String percent = channel.get(i).getPercent();
				// The text before the last "%" is parsed, e.g. "37.5%" gives 37.5; a value without
				// "%" makes substring throw.
				values[i] = Double.valueOf(percent.substring(0,percent.lastIndexOf("%")));
				// Colours are taken by position, so the channel count must not exceed the length
				// of Constants.colors.
				colors[i] = Constants.colors[i];
			}
		}

		// initView changes views, so it is posted to the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initView();
			};
		});
	}

	@Override
	public void onDestroy() {
		ProgressDlgUtil.stopProgressDlg();
		// A cancelled Volley request delivers to neither listener.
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
		// The refresh animation ends 2000 ms later, whether or not the load has finished.
		mHandler.sendEmptyMessageDelayed(Refresh, 2000);
	}
}
