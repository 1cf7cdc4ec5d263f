/*
 * Shows e-commerce statistics as two swipeable pages, orders and trade amount, with a radio group
 * kept in step with the pager in both directions. Checking a button moves the pager, and selecting
 * a page checks the matching button. The title and the index passed to the settings popup both
 * come from the launching intent. On create and on save, the support library's saved-fragment
 * entry is cleared or removed, so the fragments shown are the new instances built in initView.
 */
package fensaro.xqsmanager.Chart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.ActivityEx;
import fensaro.xqsmanager.ExitApplication;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.base.BaseFragmentAdapter;
import fensaro.xqsmanager.home.StatisticsFragment;
import fensaro.xqsmanager.home.statistic.OrdersFragment;
import fensaro.xqsmanager.home.statistic.TradeFragment;
import fensaro.xqsmanager.util.PopUtils;
import fensaro.xqsmanager.view.CustomViewpager;

import java.util.ArrayList;

public class ECommerceStasActivity extends ActivityEx implements View.OnClickListener, ViewPager.OnPageChangeListener{

	/**
	 * The layout has four tabs, but only the sales and channel buttons are used here; initView
	 * relabels them and hides the other two.
	 */
	@BindView(id = R.id.rb_statistic_sales)
	private RadioButton rb_sales;
	@BindView(id = R.id.rb_statistic_channel)
	private RadioButton rb_channel;
	@BindView(id = R.id.rb_statistic_origin)
	private RadioButton rb_origin;
	@BindView(id = R.id.rb_statistic_golden)
	private RadioButton rb_golden;
	@BindView(id = R.id.viewpager_footfall)
	private CustomViewpager mViewpager;
	@BindView(id = R.id.rg_statistic)
	private RadioGroup rg;
	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	private String title;
	/**
	 * Index from the intent extra "index" (default 0). It is passed to the popup as the current
	 * selection and does not track the pager.
	 */
	private int position;
	
	private ArrayList<Fragment> fragments;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Putting null under the support fragment key before super.onCreate leaves
		// FragmentActivity no fragment state to restore. The adapter's fresh fragments are used
		// instead of stale restored ones.
		if (savedInstanceState!=null) {
	        String FRAGMENTS_TAG = "android:support:fragments";
	        savedInstanceState.putParcelable(FRAGMENTS_TAG, null); 
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entercars);
		ExitApplication.getInstance().addActivity(this);
		AnnotateUtil.initBindView(this);
		initView();
		addListener();
	}
	private void initView() {
		title = getIntent().getStringExtra("title");
		position = getIntent().getIntExtra("index", 0);
		// Only two fragments exist, so the third and fourth tabs are hidden and pages 2 and 3
		// cannot be chosen from the UI.
		rb_golden.setVisibility(View.GONE);
		rb_origin.setVisibility(View.GONE);
		rb_sales.setText("订单");
		rb_channel.setText("交易额");
		btn_return.setOnClickListener(this);
		btn_set.setOnClickListener(this);
		tv_title.setText(title);
		
		// List order fixes the page indices: 0 is OrdersFragment and 1 is TradeFragment. The radio
		// mappings in addListener and onPageSelected depend on this order.
		fragments = new ArrayList<Fragment>();
		fragments.add(new OrdersFragment());
		fragments.add(new TradeFragment());
		
		mViewpager.setOnPageChangeListener(this);
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewpager.setAdapter(adapter);
		// With only two pages, a limit of 3 keeps both pages alive whichever one is showing.
		mViewpager.setOffscreenPageLimit(3);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_set:
			
			// The popup is built from StatisticsFragment's shared list, anchored on the settings
			// button, with the intent's index marked.
			PopUtils popUtils = new PopUtils(this, StatisticsFragment.getList());
			popUtils.showWindow(view, position);
			break;
		case R.id.btn_return:
			ECommerceStasActivity.this.finish();
			break;

		default:
			break;
		}
	}
	private void addListener() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				// Maps each tab id to a page index. Ids 2 and 3 point past the two-page adapter,
				// but their buttons are hidden.
				switch (id) {
				case R.id.rb_statistic_sales:
					mViewpager.setCurrentItem(0);
					break;
				case R.id.rb_statistic_channel:
					mViewpager.setCurrentItem(1);
					break;
				case R.id.rb_statistic_origin:
					mViewpager.setCurrentItem(2);
					break;
				case R.id.rb_statistic_golden:
					mViewpager.setCurrentItem(3);
					break;

				default:
					break;
				}
			}
		});
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int positin) {
		// Reverse of the tab mapping. setChecked fires the group listener, which sets the pager to
		// the page it is already showing.
		switch (positin) {
		case 0:
			rb_sales.setChecked(true);
			break;
		case 1:
			rb_channel.setChecked(true);
			break;
		case 2:
			rb_origin.setChecked(true);
			break;
		case 3:
			rb_golden.setChecked(true);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Drops any entry under the support fragment key from outState before the superclass
	    // writes its own state.
	    if (outState != null) {
	        String FRAGMENTS_TAG = "android:support:fragments";
	        outState.remove(FRAGMENTS_TAG);
	    }
	    super.onSaveInstanceState(outState);
	}
}
