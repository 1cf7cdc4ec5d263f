/*
 * Builds a home screen made of a ViewPager with three child fragments under a tab strip drawn by
 * MagicIndicator. onCreateView inflates the layout and injects the views. Then initView fills the
 * pager, and initMagicIndicator builds one tab for each entry of the homeFragments string array,
 * each with the icon from draArray at the same index. ViewPagerHelper.bind keeps the pager and the
 * tab strip in step, and tapping a tab switches to its page. The title-bar button is hidden, but
 * its click handler finishes the host activity.
 */
package fensaro.xqsmanager.NewHome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.ViewHelper.ViewPagerHelper;
import fensaro.xqsmanager.base.BaseFragmentAdapter;
import fensaro.xqsmanager.util.DisplayUtils;
import fensaro.xqsmanager.util.LogUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment extends Fragment implements View.OnClickListener {
    @InjectView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_title)
    TextView title;
    @InjectView(R.id.btn_return)
    ImageView close;
    private Activity mActivity;
    private String[] tabs;
    private ArrayList<Fragment> fragments;

    //人流量，门票收入，商户营业额
    private int[] draArray = new int[]{R.drawable.home_tourist, R.drawable.home_ticket, R.drawable.home_business};

    private boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_newhome, null);
        // Injection must come before initView and initMagicIndicator, since both use the injected
        // fields right away.
        ButterKnife.inject(this, view);
        initView();
        initMagicIndicator();
        return view;
    }

    private void initView() {
        title.setText("运营概览");
        close.setOnClickListener(this);
        // INVISIBLE keeps the button's space in the title bar, which GONE would not.
        close.setVisibility(View.INVISIBLE);
        // The tab strip height is 60dp, converted to pixels.
        int pb = DisplayUtils.dp2px(mActivity, 60f);
        magicIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pb));

        // Page i pairs with tab title tabs[i] and icon draArray[i] by index.
        fragments = new ArrayList<>();
        fragments.add(new PassengerFragment());
        fragments.add(new TicketSellFragment());
        fragments.add(new JacenTownFragment());

        // The child fragment manager nests the page fragments under this fragment rather than
        // under the activity.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("setUserVisibleHint "+isVisibleToUser);
    }

    private void initMagicIndicator() {
        tabs = getResources().getStringArray(R.array.homeFragments);
        magicIndicator.setBackgroundColor(Color.parseColor("#00a1f2"));
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabs is loaded just above, before the adapter is set, so the null check only
                // yields an empty strip if that load is skipped.
                return tabs == null ? 0 : tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);
                int width = DisplayUtils.getScreenWidthPixels(mActivity);
                Log.e("test", "width=" + width);
                // Each tab takes a third of the screen width. For example, a 1080 px screen gives
                // 360 px tabs, which fits the three tabs exactly.
                int temp = width / 3;
                Log.e("test", "temp=" + temp);
                simplePagerTitleView.setWidth(temp);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                // The normal and selected colors are the same white, so only the triangle
                // indicator marks the current tab.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));

                // draArray holds three icons, so a homeFragments array longer than three entries
                // makes this lookup throw for the fourth tab.
                Drawable drawable = getResources().getDrawable(draArray[index]);
                int iconHeight = drawable.getMinimumHeight();
                // setCompoundDrawables draws a drawable with its current bounds, so without these
                // bounds the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), iconHeight);// 设置边界
                Log.e("test", "iconHeight=" + iconHeight);
                simplePagerTitleView.setCompoundDrawables(null, drawable, null, null);

                simplePagerTitleView.setCompoundDrawablePadding(0);
                simplePagerTitleView.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so this listener can capture it. Tapping tab i opens page
                        // i.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.parseColor("#ffffff"));

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Connects the pager's scroll and selection events to the indicator, so swipes move the
        // tab highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // Finishes the whole host activity, not just this fragment.
                mActivity.finish();
                break;
        }
    }
}
