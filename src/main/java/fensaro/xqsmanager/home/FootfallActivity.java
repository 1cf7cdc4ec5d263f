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
import fensaro.xqsmanager.home.statistic.ChannelFragment;
import fensaro.xqsmanager.home.statistic.OriginFragment;
import fensaro.xqsmanager.home.statistic.SalesFragment;
import fensaro.xqsmanager.util.PopUtils;
import fensaro.xqsmanager.view.CustomViewpager;

import java.util.ArrayList;

/**
 * 门票销售统计: sales trend, channels and origins, one page per radio button.
 */
public class FootfallActivity extends ActivityEx implements View.OnClickListener,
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
	@BindView(id = R.id.rb_statistic_origin)
	private RadioButton rb_origin;
	@BindView(id = R.id.rb_statistic_golden)
	private RadioButton rb_golden;
	@BindView(id = R.id.viewpager_footfall)
	private CustomViewpager mViewpager;
	@BindView(id = R.id.btn_set)
	private ImageView btn_set;
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entercars);
		ExitApplication.getInstance().addActivity(this);
		AnnotateUtil.initBindView(this);

		position = getIntent().getIntExtra("index", 0);
		tv_title.setText(getIntent().getStringExtra("title"));
		// The pages show sales, the share by source and the share by channel.
		rb_channel.setText("来源");
		rb_origin.setText("渠道");
		rb_golden.setVisibility(View.GONE);
		btn_return.setOnClickListener(this);
		btn_set.setOnClickListener(this);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new SalesFragment());
		fragments.add(new ChannelFragment());
		fragments.add(new OriginFragment());
		mViewpager.setOnPageChangeListener(this);
		mViewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
		mViewpager.setOffscreenPageLimit(3);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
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
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set:
			new PopUtils(this, StatisticsFragment.getList()).showWindow(v, position);
			break;
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		switch (page) {
		case 0:
			rb_sales.setChecked(true);
			break;
		case 1:
			rb_channel.setChecked(true);
			break;
		case 2:
			rb_origin.setChecked(true);
			break;
		default:
			break;
		}
	}
}
