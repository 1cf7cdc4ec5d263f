/*
 * Runs the app's main screen: a four-page ViewPager of fragments, switched by a RadioGroup tab bar
 * and gated by a menu permission list read from cache. onCreate binds the views, starts the
 * asynchronous cache read in getList, builds the pager in initView and wires the tabs in
 * addListener. When the cached JSON arrives, it is parsed into menuBeans and checkPermission jumps
 * to the first page the list allows. Each tab click scans the same list again, and each page swipe
 * checks the matching tab back. The Back key needs two presses to close the app.
 */
package fensaro.xqsmanager;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.NewHome.HomeFragment;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.base.BaseFragmentAdapter;
import fensaro.xqsmanager.bean.MenuListBean;
import fensaro.xqsmanager.home.ContactFragment;
import fensaro.xqsmanager.home.MonitorFragment;
import fensaro.xqsmanager.home.StatisticsFragment;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.view.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

import org.rtspplayer.sample.util.CacheHelper;

/**
 * 应用主页
 */
public class HomeActiivty extends ActivityEx implements
		ViewPager.OnPageChangeListener  {
	/**
	 * Static so setCurrentPage can switch pages without an activity reference; it holds the pager
	 * of whichever instance was bound last and is null until initBindView runs.
	 */
	@BindView(id = R.id.viewpager_main)
	private static CustomViewpager mViewPager;
	/**
	 * 主界面的各个Fragment
	 */
	private ArrayList<Fragment> fragments;
	/**
	 * 各个页面的权限列表
	 */
	private List<MenuListBean> menuBeans;
	@BindView(id=R.id.rg_main)
	private RadioGroup rg;

	@BindView(id = R.id.rg_main_home)
	private RadioButton rb01;

	@BindView(id = R.id.rg_main_monitor)
	private RadioButton rb02;

	@BindView(id = R.id.rg_main_map)
	private RadioButton rb03;

	@BindView(id = R.id.rg_main_contact)
	private RadioButton rb04;

	@BindView(id = R.id.rg_main_statement)
	private RadioButton rb05;

	public static final int CURRENT_INDEX01 = 0;
	public static final int CURRENT_INDEX02 = 1;
	public static final int CURRENT_INDEX03 = 2;
	public static final int CURRENT_INDEX04 = 3;
	public static final int CURRENT_INDEX05 = 4;

	/**
	 * Set by the first Back press; nothing here clears it, so any later Back press exits.
	 */
	private boolean isExit = false;
	/**
	 * Scratch flag shared by checkPermission and the tab listener: a scan sets it and a granted
	 * jump resets it, so it is false again before the next scan.
	 */
	private boolean isAllow=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This has to happen before super.onCreate so the fragment manager finds nothing to
		// restore; initView always creates fresh fragments.
		if(savedInstanceState != null){
			//清除保存的 Fragment 状态：Activity重启时不恢复 Fragment
			savedInstanceState.putParcelable("android:support:fragments",null);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);// 设置窗口像素格式为半透明
		ExitApplication.getInstance().addActivity(this);

		// Binding needs the layout that setContentView inflated. initView and addListener use the
		// bound fields, so this must come before them.
		AnnotateUtil.initBindView(this);
		getList();
	    initView();
	    addListener();
	}

	/**
	 * Tries pages 0 to 3 in order, each guarded by its own menu URL constant, and stops at the
	 * first allowed one; each denied page shows a toast first. Example: if only Constants.reports
	 * is present, three toasts appear and the pager lands on page 3. If menuBeans is null, nothing
	 * happens.
	 */
	private void checkPermission(){//检测权限，跳转到第一个有权限的页面
		Log.e("HomeActivity",""+menuBeans);
		if(menuBeans!=null){
			for (int i = 0; i < menuBeans.size(); i++) {
				String url=menuBeans.get(i).getMenuUrl();
				if(!TextUtils.isEmpty(url)){
					if(url.equals(Constants.operative))
						isAllow=true;
				}
			}
			// The return skips the later groups once a page is granted.
			if(isAllow){
				mViewPager.setCurrentItem(0);
				isAllow=false;
				return;
			}else{
				showToast("暂无权限查看");
			}
		}



		if(menuBeans!=null){
			for (int i = 0; i < menuBeans.size(); i++) {
				String url=menuBeans.get(i).getMenuUrl();
				if(!TextUtils.isEmpty(url)){
					if(url.equals(Constants.monitored))
						isAllow=true;
				}
			}
			if(isAllow){
				mViewPager.setCurrentItem(1);
				isAllow=false;
				return;
			}else{
				showToast("暂无权限查看");
			}
		}



		if(menuBeans!=null){
			for (int i = 0; i < menuBeans.size(); i++) {
				String url=menuBeans.get(i).getMenuUrl();
				if(!TextUtils.isEmpty(url)){
					if(url.equals(Constants.contacts))
						isAllow=true;
				}
			}
			if(isAllow){
				mViewPager.setCurrentItem(2);
				isAllow=false;
				return;
			}else{
				showToast("暂无权限查看");
			}
		}


		if(menuBeans!=null){
			for (int i = 0; i < menuBeans.size(); i++) {
				String url=menuBeans.get(i).getMenuUrl();
				if(!TextUtils.isEmpty(url)&&url.equals(Constants.reports)){
					isAllow=true;
				}
			}
			if(isAllow){
				mViewPager.setCurrentItem(3);
				isAllow=false;
			}else{
				showToast("暂无权限查看");
			}
		}

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// The list order fixes the page indices (home 0, monitor 1, contact 2, statistics 3) that
		// checkPermission, the tab listener and onPageSelected all rely on.
		fragments = new ArrayList<Fragment>();

		fragments.add(new HomeFragment());
		fragments.add(new MonitorFragment());
		fragments.add(new ContactFragment());
		fragments.add(new StatisticsFragment());

		mViewPager.setOnPageChangeListener(this);
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(
				getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(adapter);
		// With four pages, a limit of 3 keeps every fragment alive while the user switches pages.
		mViewPager.setOffscreenPageLimit(3);

		//获取手机屏幕分辨率
		Display display = getWindowManager().getDefaultDisplay();
		Point sizePoint = new Point();
		display.getSize(sizePoint);
		int width = sizePoint.x;
		int height = sizePoint.y;
		LogUtil.e("屏幕分辨率宽" + width + "高" + height);
	}

    private void getList() {
        // The no-argument Handler binds to the looper of the thread running onCreate, so
        // handleMessage, and with it checkPermission, runs on the UI thread.
        CacheHelper.init(mContext).getJson("list", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = (String) msg.obj;
                // If the cache gives no JSON, menuBeans stays null and each tab click shows the
                // restart hint instead of switching.
                if (json != null) {
					Gson gson=new Gson();
					// The anonymous TypeToken subclass keeps the generic ArrayList<MenuListBean>
					// type, so Gson builds MenuListBean elements.
					menuBeans = gson.fromJson(
							json, new TypeToken<ArrayList<MenuListBean>>() {}.getType());
					Log.e("CacheHelper",""+String.valueOf(menuBeans));
					checkPermission();
                }
            }
        });
    }
    private void addListener() {
		// Each tab switches only if its menu URL is in menuBeans. A denied tab just toasts: the
		// radio button stays checked and the pager stays on the current page.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {

				switch (id) {
				case R.id.rg_main_home://首页
					if (menuBeans != null) {
						for (int i = 0; i < menuBeans.size(); i++) {
							String url = menuBeans.get(i).getMenuUrl();
							if (!TextUtils.isEmpty(url)) {
								if (url.equals(Constants.operative))
									isAllow = true;
							}
						}
						if (isAllow) {
							mViewPager.setCurrentItem(0);
							isAllow =false;
						} else {
							showToast("暂无权限查看");
						}
					} else {
						showToast("没获取到权限，建议重启");
					}
					break;
				// The map button (rb03) leads to page 1, the monitor fragment; rg_main_monitor
				// (rb02) has no case here.
				case R.id.rg_main_map://监控页
					if (menuBeans != null) {
						for (int i = 0; i < menuBeans.size(); i++) {
							String url = menuBeans.get(i).getMenuUrl();
							if (!TextUtils.isEmpty(url)) {
								if (url.equals(Constants.monitored))
									isAllow = true;
							}
						}
						if (isAllow) {
							mViewPager.setCurrentItem(1);
							isAllow =false;
						} else {
							showToast("暂无权限查看");
						}
					} else {
						showToast("没获取到权限，建议重启");
					}
					break;
				case R.id.rg_main_contact://联系人页
					if (menuBeans != null) {
						for (int i = 0; i < menuBeans.size(); i++) {
							String url = menuBeans.get(i).getMenuUrl();
							if (!TextUtils.isEmpty(url)) {
								if (url.equals(Constants.contacts))
									isAllow = true;
							}
						}
						if (isAllow) {
							mViewPager.setCurrentItem(2);
							isAllow =false;
						} else {
							showToast("暂无权限查看");
						}
					} else {
						showToast("没获取到权限，建议重启");
					}
					break;
				case R.id.rg_main_statement://统计页
					if (menuBeans != null) {
						for (int i = 0; i < menuBeans.size(); i++) {
							String url = menuBeans.get(i).getMenuUrl();
							if (!TextUtils.isEmpty(url)&&url.equals(Constants.reports)) {
								isAllow = true;
							}
						}
						if (isAllow) {
							mViewPager.setCurrentItem(3);
							isAllow = false;
						} else {
							showToast("暂无权限查看");
						}
					} else {
						showToast("没获取到权限，建议重启");
					}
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
	public void onPageSelected(int current) {
		// Checking a button fires the RadioGroup listener above, which scans the permissions
		// again. On denial it only toasts, so a swiped-to page stays shown. Index 1 checks rb03 to
		// match the map-to-page-1 mapping, and CURRENT_INDEX05 has no case because there are only
		// four pages.
		switch (current) {
		case CURRENT_INDEX01:
			rb01.setChecked(true);
			break;
		case CURRENT_INDEX02:
			rb03.setChecked(true);
			break;
		case CURRENT_INDEX03:
			rb04.setChecked(true);
			break;
		case CURRENT_INDEX04:
			rb05.setChecked(true);
			break;
		}
	}
	
	
	/**
	 * Requires an instance to have run onCreate first; otherwise mViewPager is null.
	 */
	public static void setCurrentPage(int page) {
		mViewPager.setCurrentItem(page);
	}
	
	
	
	/**
	 * 按两次退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is skipped for Back, so the default handling never finishes the
		// activity; exit() decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void exit(){
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出葡萄沟智慧管理App",
					Toast.LENGTH_SHORT).show();
		} else {
			finish();
			ExitApplication.getInstance().exit();
		}
	}
}
