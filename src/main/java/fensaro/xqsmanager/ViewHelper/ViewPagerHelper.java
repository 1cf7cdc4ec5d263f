/*
 * Forwards all three page-change callbacks of a ViewPager, unchanged, to a MagicIndicator so the
 * indicator follows swipes and page changes.
 */
package fensaro.xqsmanager.ViewHelper;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Hands a pager's scroll, select and state events on to the indicator.
 */
public class ViewPagerHelper {

	public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
		// setOnPageChangeListener keeps a single listener, so calling bind again or setting
		// another listener later replaces this one.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				magicIndicator.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				magicIndicator.onPageScrollStateChanged(state);
			}
		});
	}
}
