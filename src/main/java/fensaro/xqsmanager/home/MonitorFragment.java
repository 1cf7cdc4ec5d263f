package fensaro.xqsmanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.Chart.InParkDetailActivity;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.play.VideoLIstActivity;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控: the three monitoring screens, passenger heat map, visitors in the park and cameras.
 */
public class MonitorFragment extends Fragment implements AdapterView.OnItemClickListener {
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.lv_state)
	private PullRefreshListView listView;

	private static final String[] urls = { Constants.passagers, Constants.in, Constants.video };
	private static final String[] titles = { "客流热力图", "游客入园情况", "视频监控" };
	private static final int[] images = { R.drawable.diagram, R.drawable.home_tourist, R.drawable.icon_camera };
	private List<Map<String, Object>> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statement, container, false);
		AnnotateUtil.initBindView(this, view);
		btn_return.setVisibility(View.GONE);
		tv_title.setText(R.string.monitor);
		list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", titles[i]);
			map.put("image", images[i]);
			map.put("url", urls[i]);
			list.add(map);
		}
		listView.setAdapter(new SimpleAdapter(getActivity(), list, R.layout.item_statistic,
				new String[] { "title", "image" }, new int[] { R.id.tv_statistic, R.id.iv_statistic }));
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the list's header.
		if (position < 1 || position > list.size()) {
			return;
		}
		Map<String, Object> row = list.get(position - 1);
		Intent intent = new Intent();
		String url = (String) row.get("url");
		if (Constants.passagers.equals(url)) {
			intent.setClass(getActivity(), PassengerFlowHeatMap.class);
		} else if (Constants.in.equals(url)) {
			intent.setClass(getActivity(), InParkDetailActivity.class);
		} else {
			intent.setClass(getActivity(), VideoLIstActivity.class);
		}
		intent.putExtra("title", "" + row.get("title"));
		startActivity(intent);
	}
}
