/*
 * Binds the ten views of TradeFragment's layout to its fields by id, casting each to its widget
 * type, and clears them again. inject runs against the fragment's inflated root view in
 * onCreateView; reset is reached through ButterKnife.reset in onDestroyView, so the fields are
 * null between a view's destruction and the next inflation. No view gets a listener here;
 * refreshes arrive through the RefreshableView's own listener.
 */
package fensaro.xqsmanager.home.statistic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.view.RefreshableView;

public class TradeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TradeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit01, "field 'tvUnit01'");
    target.tvUnit01 = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_year, "field 'linYear'");
    target.linYear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit02, "field 'tvUnit02'");
    target.tvUnit02 = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_month, "field 'linMonth'");
    target.linMonth = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit03, "field 'tvUnit03'");
    target.tvUnit03 = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_week, "field 'linWeek'");
    target.linWeek = (LinearLayout) view;
    // Each lookup is required, so a layout missing this id fails during onCreateView rather than
    // when a refresh starts.
    view = finder.findRequiredView(source, R.id.refresh_trend, "field 'refreshTrend'");
    target.refreshTrend = (RefreshableView) view;
  }

  public static void reset(TradeFragment target) {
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
