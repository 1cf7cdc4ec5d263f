/*
 * Binds the ten view fields of OrdersFragment to views found by resource id in an inflated layout,
 * and clears them again. inject looks up each view through the ButterKnife Finder and casts it to
 * the field's declared type. reset sets every one of those fields back to null. ButterKnife.inject
 * and ButterKnife.reset in OrdersFragment route to these two methods.
 */
package fensaro.xqsmanager.home.statistic;

import android.view.View;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

public class OrdersFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final fensaro.xqsmanager.home.statistic.OrdersFragment target,
			Object source) {
		View view;
		// findRequiredView fails if the id is absent from the layout; the quoted field name is
		// only used in that failure message.
		view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
		target.tvYear = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_unit01, "field 'tvUnit01'");
		target.tvUnit01 = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.lin_year, "field 'linYear'");
		target.linYear = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
		target.tvMonth = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_unit02, "field 'tvUnit02'");
		target.tvUnit02 = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.lin_month, "field 'linMonth'");
		target.linMonth = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
		target.tvWeek = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_unit03, "field 'tvUnit03'");
		target.tvUnit03 = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.lin_week, "field 'linWeek'");
		target.linWeek = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.refresh_trend, "field 'refreshTrend'");
		target.refreshTrend = (fensaro.xqsmanager.view.RefreshableView) view;
	}

	/**
	 * After this runs, any code that touches these fields throws NullPointerException until inject
	 * runs again.
	 */
	public static void reset(fensaro.xqsmanager.home.statistic.OrdersFragment target) {
		target.tvYear = null;
		target.tvUnit01 = null;
		target.linYear = null;
		target.tvMonth = null;
		target.tvUnit02 = null;
		target.linMonth = null;
		target.tvWeek = null;
		target.tvUnit03 = null;
		target.linWeek = null;
		target.refreshTrend = null;
	}
}
