/*
 * Shows a list of live camera streams. initView opens a progress dialog and calls GetData, which
 * fetches the RTSP address template. The response posts message 3, and the handler stores the
 * template in RTSPBaseUrl and then calls GetAll to fetch the pipe-separated camera list. That list
 * arrives as OK and becomes a VideoLIstAdapter. The two requests must run in this order because
 * the adapter needs RTSPBaseUrl. Any parse or network failure posts 2, which closes the dialog and
 * shows a toast.
 */
package fensaro.xqsmanager.play;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.ActivityEx;
import fensaro.xqsmanager.ExitApplication;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLIstActivity extends ActivityEx implements View.OnClickListener
{

	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.VideoList)
	private ListView list;
	private VideoLIstAdapter adapter;
	private String RTSPBaseUrl;
	private RequestQueue MyQueue;
	/**
	 * Kept so the anonymous handler can pass the Activity to the adapter, where it is needed to
	 * inflate rows and start the player.
	 */
	private Activity act;
	private final int OK = 1;
	/**
	 * Every UI change in this screen goes through here. OK carries the String[] of entries, 2
	 * carries nothing, and 3 carries the base address String.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case OK:
				closeProgressDialog();
				String[] all = (String[]) msg.obj;
				adapter = new VideoLIstAdapter(act, all, RTSPBaseUrl);
				list.setAdapter(adapter);
				break;
			case 2:
				closeProgressDialog();
				showToast("获取失败,请稍后再试");
				break;
			case 3:
				// base RTSP address received, now load the camera list
				RTSPBaseUrl = (String) msg.obj;
				GetAll();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		act = this;
		setContentView(R.layout.act_video_list);
		ExitApplication.getInstance().addActivity(this);
	    // Must run before initView, because initView dereferences btn_return and tv_title, which
	    // stay null until bound.
	    AnnotateUtil.initBindView(this);
		initView();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private void initView()
	{
		btn_return.setOnClickListener(this);
		tv_title.setText("景区视频监控");
		MyQueue = RequestManager.getRequestQueue();
		// The dialog stays up until the handler receives either OK or 2.
		showProgressDialog("正在加载中");
		GetData();

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_return:
			this.finish();
			break;
		}
	}

	private void GetData()
	{
		// run() is called directly, so this body executes on the calling thread and only the
		// Volley request itself is asynchronous.
		new Runnable()
		{
			@Override
			public void run()
			{
				StringRequest getBasePlayUrl = new StringRequest(Constants.videoBaseUrl,
						new Response.Listener<String>()
						{
							@Override
							public void onResponse(String data)
							{
								try
								{
									// Expects a response shaped like
									// {"GetConfigResult":{"ConfigValue":...}}. A missing key
									// throws JSONException, which is reported as message 2.
									JSONObject GetConfigResult = new JSONObject(data).getJSONObject("GetConfigResult");
									String ConfigValue = GetConfigResult.getString("ConfigValue");
									handler.sendMessage(handler.obtainMessage(3, ConfigValue));
								} catch (JSONException e)
								{
									e.printStackTrace();
									handler.sendEmptyMessage(2);
								}
							}
						}, new Response.ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError error)
							{
								handler.sendEmptyMessage(2);
							}
						});
				MyQueue.add(getBasePlayUrl);
			}
		}.run();
	}

	private void GetAll()
	{
		StringRequest quest = new StringRequest(Constants.videoListUrl, new Response.Listener<String>()
		{

			@Override
			public void onResponse(String data)
			{
				try
				{
					JSONObject GetConfigResult = new JSONObject(data).getJSONObject("GetConfigResult");
					String ConfigValue = GetConfigResult.getString("ConfigValue");
					// For example, "Gate,7|Lake,9" becomes ["Gate,7","Lake,9"], and the adapter
					// splits each entry again on the comma.
					String[] all = ConfigValue.split("\\|");
					handler.sendMessage(handler.obtainMessage(OK, all));
				} catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				handler.sendEmptyMessage(2);
			}
		});
		MyQueue.add(quest);
	}
}
