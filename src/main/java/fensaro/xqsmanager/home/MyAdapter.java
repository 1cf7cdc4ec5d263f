package fensaro.xqsmanager.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.bean.VisitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per visitor type with its count (item_detail_visitor).
 */
public class MyAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<VisitorBean.GetcustomernumfortypeResultBean.CustomernumBean> customernum = new ArrayList<VisitorBean.GetcustomernumfortypeResultBean.CustomernumBean>();

	public MyAdapter(Activity activity) {
		mActivity = activity;
	}

	public void setCustomernum(List<VisitorBean.GetcustomernumfortypeResultBean.CustomernumBean> customernum) {
		this.customernum = customernum == null ? new ArrayList<VisitorBean.GetcustomernumfortypeResultBean.CustomernumBean>() : customernum;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return customernum.size();
	}

	@Override
	public Object getItem(int position) {
		return customernum.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_detail_visitor, parent, false);
		}
		VisitorBean.GetcustomernumfortypeResultBean.CustomernumBean item = customernum.get(position);
		((TextView) convertView.findViewById(R.id.tv_type)).setText(item.getType());
		((TextView) convertView.findViewById(R.id.tv_num)).setText(String.valueOf(item.getSum()));
		return convertView;
	}
}
