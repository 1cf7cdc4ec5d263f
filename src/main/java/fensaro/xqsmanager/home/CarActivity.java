/*
 * Shows a two-page screen whose title comes from the launching intent, with a TrendFragment and a
 * GoldFragment in a swipeable pager and two radio buttons as tabs. Swiping checks the matching
 * button and checking a button moves the pager, so tabs and pages stay in step. Fragment state is
 * dropped both when saving and when restoring, so each creation builds its pages anew. The
 * settings button opens a PopUtils window built from StatisticsFragment's list.
 */
package fensaro.xqsmanager.home;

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
import fensaro.xqsmanager.home.statistic.GoldFragment;
import fensaro.xqsmanager.home.statistic.TrendFragment;
import fensaro.xqsmanager.util.PopUtils;
import fensaro.xqsmanager.view.CustomViewpager;

import java.util.ArrayList;

public class CarActivity extends ActivityEx implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	@BindView(id = R.id.btn_return)
	private ImageView btn_return;
	@BindView(id = R.id.tv_title)
	private TextView tv_title;
	@BindView(id = R.id.rg_statistic)
	private RadioGroup rg;
	@BindView(id = R.id.rb_statistic_sales)
	private RadioButton rb_sales;
	@BindView(id = R.id.rb_statistic_channel)
	private RadioButton rb_channel;
	@BindView(id = R.id.rb_statistic_golden)
	private RadioButton rb_golden;
	@BindView(id = R.id.viewpager_footfall)
	private CustomViewpager mViewpager;
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;
	@BindView(id = R.id.rb_statistic_origin)
	private RadioButton rb_origin;
	private String title;
	private int position;
	private ArrayList<Fragment> fragments;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Clearing the saved support-fragment state before super.onCreate stops old fragments from
		// being restored; initView always creates fresh TrendFragment and GoldFragment
		// instead.
		if (savedInstanceState != null) {
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entercars);
		// initBindView runs after setContentView, since the annotated ids belong to that layout.
		ExitApplication.getInstance().addActivity(CarActivity.this);
		AnnotateUtil.initBindView(this);
		initView();
	}

	private void initView() {
		// 接收传值
		title = getIntent().getStringExtra("title");
		// The index extra defaults to 0 when absent; it is only passed on to the popup window, not
		// used to pick a page.
		position = getIntent().getIntExtra("index", 0);

		rb_sales.setText("走势");
		rb_channel.setText("黄金周走势");
		// The layout holds four tab buttons; hiding two leaves exactly one per fragment.
		rb_golden.setVisibility(View.GONE);
		rb_origin.setVisibility(View.GONE);
		btn_return.setOnClickListener(this);
		btn_set.setOnClickListener(this);

		tv_title.setText(title);
		fragments = new ArrayList<Fragment>();
		fragments.add(new TrendFragment());
		fragments.add(new GoldFragment());

		mViewpager.setOnPageChangeListener(this);
		BaseFragmentAdapter fAdapter = new BaseFragmentAdapter(
				getSupportFragmentManager(), fragments);
		mViewpager.setAdapter(fAdapter);
		// A limit of 3 is above the two pages, so both fragments stay alive while switching.
		mViewpager.setOffscreenPageLimit(3);// 预加载多少个页面
		addListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set:
			PopUtils popUtils = new PopUtils(this,
					StatisticsFragment.getList());
			popUtils.showWindow(v, position);
			break;
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page numbers follow the order in which fragments were added: swiping to page 1 shows
		// GoldFragment and checks rb_channel.
		switch (position) {
		case 0:
			rb_sales.setChecked(true);
			break;
		case 1:
			rb_channel.setChecked(true);
			break;
		default:
			break;
		}
	}

	private void addListener() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				// The reverse mapping: checking rb_channel moves to item 1; the ids of the hidden
				// buttons fall to default.
				switch (id) {
				case R.id.rb_statistic_sales:
					mViewpager.setCurrentItem(0);
					break;
				case R.id.rb_statistic_channel:
					mViewpager.setCurrentItem(1);
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";

			// Removing the fragment key keeps fragment state out of the saved bundle; onCreate
			// also nulls it in case it is present.
			outState.remove(FRAGMENTS_TAG);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
