/*
 * Shows the report menu. Each entry of titles becomes one row with the icon at the same index in
 * images, and the rows are bound to the pull-refresh list through a SimpleAdapter. A row click
 * starts a report activity. Each intent carries the row's title, read from a freshly built list,
 * and an index number.
 */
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
import fensaro.xqsmanager.Chart.ECommerceStasActivity;
import fensaro.xqsmanager.Chart.LookChartActivity;
import fensaro.xqsmanager.Chart.LookTouristFromWhereInfo;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.home.statistic.ConsumptionHabitActivity;
import fensaro.xqsmanager.home.statistic.HomestayActivity;
import fensaro.xqsmanager.home.statistic.TouristBehaviorActivity;
import fensaro.xqsmanager.home.statistic.UserConsumptionActivity;
import fensaro.xqsmanager.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表
 */
public class StatisticsFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(id = R.id.tv_title)
    private TextView tv_title;
    @BindView(id = R.id.btn_return)
    private ImageView btn_return;
    @BindView(id = R.id.lv_state)
    private PullRefreshListView prfListView;

    /**
     * This list is static, so every instance shares it, and each getList call replaces it.
     */
    private static List<Map<String, Object>> list;
	/**
	 * titles and images are parallel arrays. images needs at least as many entries as titles, or
	 * getList throws ArrayIndexOutOfBoundsException; both hold nine entries.
	 */
	public static String[] titles =  {"客流量统计","门票销售统计","车源地统计","客源地统计","民宿经营收入统计","游客预订分布","游客行为","游客消费水平","游客消费习惯"};
	private static int[] images = {R.drawable.report_icon01,R.drawable.report_icon02,R.drawable.report_icon04,R.drawable.report_icon05,R.drawable.report_icon06,R.drawable.icon_order_distributed,R.drawable.report_icon08,R.drawable.report_icon09,R.drawable.report_icon10};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement, container,
                false);
        // 避免重复加载fragment
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        // Fields are bound from the inflated view, and initView relies on those bindings.
        AnnotateUtil.initBindView(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The return button of the shared title bar is hidden on this page.
        btn_return.setVisibility(View.GONE);
        tv_title.setText(R.string.statement);

        // The keys "title" and "image" fill tv_statistic and iv_statistic in that order. Each
        // image value is a drawable id, which SimpleAdapter sets on the ImageView as a resource.
        SimpleAdapter mAdapter = new SimpleAdapter(getActivity(), getList(), R.layout.item_statistic, new String[]{"title", "image"}, new int[]{R.id.tv_statistic,R.id.iv_statistic});
        prfListView.setAdapter(mAdapter);
        // The list gets 20 pixels of padding on the left and right and none on the top or bottom.
        prfListView.setPadding(20, 0, 20, 0);
        prfListView.setOnItemClickListener(this);
    }

    /**
     * Builds a new list of nine maps on every call, one per title, each holding that title and its
     * icon id.
     */
    public static List<Map<String, Object>> getList() {
        list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map;
            map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("image", images[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        Intent intent = new Intent();
        // If the target activity already runs in the task, it is brought to the front instead of
        // starting a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Titles are read at position - 1, so position 1 uses titles[0] and position 9 uses
        // titles[8]. Position 0, and any position above 9, falls to default and starts nothing.
        switch (position) {        	
        	case 1:
                intent.setClass(getActivity(), CarActivity.class);
                // The whole list is rebuilt on every click only to read this one title.
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                // The index extra is 0 for position 1 and 1 for position 2. From position 3 onward
                // it equals the position.
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
        	case 2:
            intent.setClass(getActivity(), FootfallActivity.class);
            intent.putExtra("title", "" + getList().get(position - 1).get("title"));
            intent.putExtra("index", 1);
            startActivity(intent);
            break;
            case 3:
                intent.setClass(getActivity(), LookChartActivity.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(getActivity(), LookTouristFromWhereInfo.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            case 5:
                intent.setClass(getActivity(), ECommerceStasActivity.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 5);
                startActivity(intent);
                break;
            case 6:
                intent.setClass(getActivity(), HomestayActivity.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 6);
                startActivity(intent);
                break;
            case 7:
            	intent.setClass(getActivity(), TouristBehaviorActivity.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 7);
                startActivity(intent);
                break;
            case 8:
            	intent.setClass(getActivity(), UserConsumptionActivity.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 8);
                startActivity(intent);
                break;
            case 9:
            	intent.setClass(getActivity(), ConsumptionHabitActivity.class);
                intent.putExtra("title", "" + getList().get(position - 1).get("title"));
                intent.putExtra("index", 9);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
