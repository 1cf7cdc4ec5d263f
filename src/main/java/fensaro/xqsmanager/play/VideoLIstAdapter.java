/*
 * Backs the camera list. Each row is one "name,streamId" entry shown with a fixed camera icon.
 * Tapping a row starts RTSPPlayerActivity with a "url" extra, built by substituting the stream id
 * into the base address template. Rows are recycled through a holder stored in the view tag.
 */
package fensaro.xqsmanager.play;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.util.LogUtil;

import org.rtspplayer.sample.activity.RTSPPlayerActivity;

public class VideoLIstAdapter extends BaseAdapter
{
	private Activity act;
	private String[] data;
	private String BaseAddress = "";

	public VideoLIstAdapter(Activity act, String[] data, String BaseAddress)
	{
		this.act = act;
		this.data = data;
		this.BaseAddress = BaseAddress;
	}

	@Override
	public int getCount()
	{
		return data.length;
	}

	@Override
	public Object getItem(int position)
	{
		return data[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater factory = LayoutInflater.from(act);
		mViewHlder mholder;
		// A fresh row is inflated only when no recycled view is offered. Otherwise the holder
		// saved in its tag is reused, which avoids repeated findViewById calls.
		if (convertView == null)
		{
			convertView = factory.inflate(R.layout.item_list, null);
			mholder = new mViewHlder();
			mholder.text = (TextView) convertView.findViewById(R.id.tv_list);
			mholder.ima = (ImageView) convertView.findViewById(R.id.iv_list);
			convertView.setTag(mholder);
		} else
		{
			mholder = (mViewHlder) convertView.getTag();
		}
		// each entry is "name,streamId"; the stream id replaces {0} in the base address
		String[] NameAndAddress = ((String) getItem(position)).split(",");
		String name = NameAndAddress[0];
		// Every occurrence of {0} is replaced. For example, template "a/{0}/b" and entry "Gate,7"
		// give "a/7/b".
		final String playUrl = BaseAddress.replace("{0}", NameAndAddress[1]);
		mholder.text.setText(name + "");
		mholder.ima.setImageResource(R.drawable.monitor_cam);
		// The listener is replaced on every bind, so a recycled row opens the URL of its current
		// entry and not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LogUtil.e("playUrl = " + playUrl);
				Intent go2 = new Intent(act, RTSPPlayerActivity.class);
				go2.putExtra("url", playUrl);
				act.startActivity(go2);
			}
		});
		return convertView;
	}

	class mViewHlder
	{
		TextView text;
		ImageView ima;
	}

}
