/*
 * Lazily created singleton around a single Volley queue, sending GET requests with a 5-second
 * initial timeout. The one-argument setData stores the response body, or a fixed error string, in
 * the shared data field when the request completes. getData only reads that field, so it returns
 * null or an older result until then. The three-argument overload hands the caller's own listeners
 * to the request.
 */
package fensaro.xqsmanager.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

// 使用前必须先调用一次 init，才能初始化 mQueue
public class HttpUtils
{
	private RequestQueue mQueue;
	private static HttpUtils mInstance = null;
	private Context mContext;
	private String data;
	private String TAG = this.getClass().getSimpleName(); 
	
	public static HttpUtils getInstance() 
	{
		
		// The instance is created on the first call, and every later call returns it.
		if(mInstance == null)
		{
			mInstance = new HttpUtils();
		}
		return mInstance;
	}
	
	public void init(Context context)
	{
		mContext = context;
		// Each call creates a new queue and replaces the previous one. Requests queued before then
		// stay with the old queue.
		mQueue = Volley.newRequestQueue(mContext);
		Log.d(TAG, "HttpUtils已被初始化");
	}
	
	public void setData(String url)
	{
		
		StringRequest req = new StringRequest(StringRequest.Method.GET, url, 
				new Response.Listener<String>()
				{
					@Override
					public void onResponse(String response) 
					{
						data = response.toString();
					}
				}, new Response.ErrorListener() 
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{	
						// On failure the field is overwritten with a fixed message, so getData
						// returns that text in place of a response body.
						data = "网络错误";
					}
				});
		// 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
		req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	//timeout：5s
		mQueue.add(req);
	}

	public String getData()
	{
		return data;
	}
	public void setData(String url, Response.Listener<String> response,Response.ErrorListener error)
	{
		StringRequest req = new StringRequest(StringRequest.Method.GET, url, response, error);
		req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));	//timeout：5s
		mQueue.add(req);
	}
}
