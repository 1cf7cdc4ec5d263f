/*
 * Lists contacts grouped under headings, using two row layouts chosen by each Info's type: a type
 * of 1 gives a bold group title with a count, and any other type gives a contact row with a number
 * and message and call buttons. getView inflates a layout and its holder only when no recycled
 * view is given; otherwise it reuses the holder stored in the view's tag, then fills the row.
 */
package fensaro.xqsmanager.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.bean.Info;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Info> list;
	private Context mContext;
	private static final int TYPE = 2;
	public static final int ITEM_TITLE = 0;
	public static final int ITEM_INTRODUCE = 1;

	public ContactAdapter(Context context, List<Info> list) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only a type equal to 1 gives ITEM_TITLE; any other value, 2 or 0 alike, gives
		// ITEM_INTRODUCE.
		int type = Integer.valueOf(list.get(position).getType());
		return type == 1 ? ITEM_TITLE : ITEM_INTRODUCE;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values that getItemViewType returns, so the list recycles title and
		// contact rows in separate pools and a recycled view always has the layout its type
		// expects.
		return TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder01 holder01 = null;
		ViewHolder02 holder02 = null;
		if (convertView == null) {
			switch (type) {
			case ITEM_TITLE:
				convertView = mInflater.inflate(R.layout.pop_list, parent,
						false);
				holder01 = new ViewHolder01(convertView);
				convertView.setTag(holder01);
				break;
			case ITEM_INTRODUCE:
				convertView = mInflater.inflate(R.layout.item_contact, parent,
						false);
				holder02 = new ViewHolder02(convertView);
				convertView.setTag(holder02);
				break;

			default:
				break;
			}
		} else {
			switch (type) {
			case ITEM_TITLE:
				holder01 = (ViewHolder01) convertView.getTag();
				break;
			case ITEM_INTRODUCE:
				holder02 = (ViewHolder02) convertView.getTag();
				break;

			default:
				break;
			}
		}

		// getItemViewType yields only 0 or 1, so the holder matching type is always set before it
		// is used here.
		switch (type) {
		case ITEM_TITLE:
			holder01.tv_title.setText(list.get(position).getName());
			holder01.tv_title.setTypeface(Typeface.DEFAULT_BOLD);
			holder01.tv_num.setVisibility(View.VISIBLE);
			// A data value of "12" shows as (12人); for title rows getData holds a count, for
			// contact rows a phone number.
			holder01.tv_num.setText("(" + list.get(position).getData() + "人)");
			holder01.rl_contact.setBackgroundColor(mContext.getResources()
					.getColor(R.color.darkblue));
			holder01.iv_pop.setVisibility(View.GONE);
			break;
		case ITEM_INTRODUCE:
			holder02.tv_name.setText(list.get(position).getName());
			final String tel = list.get(position).getData();
			// The listeners capture tel through the final local, so each click uses the number of
			// the row as it was last bound.
			if (tel != null) {
				holder02.tv_tel.setText(tel);
				// 点击信息
				holder02.iv_msg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
						// number, without sending anything.
						Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
								Uri.parse("smsto:" + tel));
						mContext.startActivity(sendIntent);
					}
				});
				// 点击电话
				holder02.iv_tel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 打开拨号界面
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + tel));
						// The new-task flag lets startActivity run from a Context that is not an
						// Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
				});
			} else {
				// 复用的视图不保留上一联系人的号码
				holder02.tv_tel.setText("");
				holder02.iv_msg.setOnClickListener(null);
				holder02.iv_tel.setOnClickListener(null);
			}

			break;
		default:
			break;
		}

		return convertView;
	}

	// viewholder
	static class ViewHolder01 {
		@BindView(id = R.id.tv_pop)
		TextView tv_title;
		@BindView(id = R.id.tv_num)
		TextView tv_num;
		@BindView(id = R.id.iv_pop)
		ImageView iv_pop;
		@BindView(id = R.id.rl_contact)
		RelativeLayout rl_contact;

		/**
		 * Fills the annotated fields from the inflated row, so these ids must exist in pop_list.
		 */
		public ViewHolder01(View v) {
			AnnotateUtil.initBindView(this, v);
		}
	}

	// viewholder
	static class ViewHolder02 {
		@BindView(id = R.id.tv_contact_name)
		TextView tv_name;
		@BindView(id = R.id.tv_contact_tel)
		TextView tv_tel;
		@BindView(id = R.id.iv_contact_tel)
		ImageView iv_tel;
		@BindView(id = R.id.iv_contact_msg)
		ImageView iv_msg;

		public ViewHolder02(View v) {
			AnnotateUtil.initBindView(this, v);
		}
	}

}
