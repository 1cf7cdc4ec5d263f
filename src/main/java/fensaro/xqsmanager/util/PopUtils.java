package fensaro.xqsmanager.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.Chart.ECommerceStasActivity;
import fensaro.xqsmanager.Chart.LookChartActivity;
import fensaro.xqsmanager.Chart.LookTouristFromWhereInfo;
import fensaro.xqsmanager.home.CarActivity;
import fensaro.xqsmanager.home.FootfallActivity;
import fensaro.xqsmanager.home.statistic.ConsumptionHabitActivity;
import fensaro.xqsmanager.home.statistic.HomestayActivity;
import fensaro.xqsmanager.home.statistic.TouristBehaviorActivity;
import fensaro.xqsmanager.home.statistic.UserConsumptionActivity;

import java.util.List;
import java.util.Map;

/**
 * The report list as a popup on a report screen: a row opens that report, with the same title and
 * index extras as StatisticsFragment gives, and closes the current one.
 */
public class PopUtils implements AdapterView.OnItemClickListener {
	private static final Class<?>[] SCREENS = { CarActivity.class, FootfallActivity.class,
			LookChartActivity.class, LookTouristFromWhereInfo.class, ECommerceStasActivity.class,
			HomestayActivity.class, TouristBehaviorActivity.class, UserConsumptionActivity.class,
			ConsumptionHabitActivity.class };
	private static final int[] INDEXES = { 0, 1, 3, 4, 5, 6, 7, 8, 9 };

	private Activity mActivity;
	private List<Map<String, Object>> mList;
	private PopupWindow mPopupWindow;
	private int mCurrent;

	public PopUtils(Activity activity, List<Map<String, Object>> list) {
		mActivity = activity;
		mList = list;
	}

	/**
	 * Shows the list below anchor; index is the current report's "index" extra, whose row is
	 * marked.
	 */
	public void showWindow(View anchor, int index) {
		mCurrent = index;
		View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_listview, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_pop);
		listView.setAdapter(new SimpleAdapter(mActivity, mList, R.layout.pop_list,
				new String[] { "title", "image" }, new int[] { R.id.tv_pop, R.id.iv_pop }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				row.setBackgroundResource(INDEXES[position] == mCurrent ? R.color.darkblue : R.color.transparent);
				return row;
			}
		});
		listView.setOnItemClickListener(this);
		mPopupWindow = new PopupWindow(view, UIUtils.dip2px(mActivity, 200), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mPopupWindow.dismiss();
		if (INDEXES[position] == mCurrent) {
			return;
		}
		Intent intent = new Intent(mActivity, SCREENS[position]);
		intent.putExtra("title", "" + mList.get(position).get("title"));
		intent.putExtra("index", INDEXES[position]);
		mActivity.startActivity(intent);
		mActivity.finish();
	}
}
