/*
 * Binds the views of PassengerFragment's layout to its fields and undoes that binding. inject
 * finds each view by id in source, casts it to the field's type and stores it, and routes clicks
 * on the enter-park row to onViewClicked. reset sets the same twelve fields back to null. inject
 * must run before the fragment touches any of these fields, and after reset they stay null until
 * the next inject.
 */
package fensaro.xqsmanager.NewHome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

public class PassengerFragment$$ViewInjector {
  /**
   * target is final so that the anonymous click listener below can still call its onViewClicked
   * long after inject has returned.
   */
  public static void inject(ButterKnife.Finder finder, final PassengerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_num, "field 'tvCurrentNum'");
    target.tvCurrentNum = (TextView) view;
    // One view backs both a field and a click method, so the description names both; the
    // description only labels this lookup.
    view = finder.findRequiredView(source, R.id.ll_enter_park, "field 'llEnterPark' and method 'onViewClicked'");
    target.llEnterPark = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_today_num, "field 'tvTodayNum'");
    target.tvTodayNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tommory_num, "field 'tvTommoryNum'");
    target.tvTommoryNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tommory2_num, "field 'tvTommory2Num'");
    target.tvTommory2Num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_7day_num, "field 'tv7dayNum'");
    target.tv7dayNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit05, "field 'tvUnit05'");
    target.tvUnit05 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_num, "field 'tvMonthNum'");
    target.tvMonthNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_num_unit, "field 'tvMonthNumUnit'");
    target.tvMonthNumUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_num, "field 'tvYearNum'");
    target.tvYearNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_num_unit, "field 'tvYearNumUnit'");
    target.tvYearNumUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_sevendays, "field 'layout_sevendays'");
    target.layout_sevendays = (LinearLayout) view;
  }

  /**
   * Nulling every bound field lets the fragment's network callbacks test a field for null to learn
   * that its view hierarchy is gone.
   */
  public static void reset(PassengerFragment target) {
    target.tvCurrentNum = null;
    target.llEnterPark = null;
    target.tvTodayNum = null;
    target.tvTommoryNum = null;
    target.tvTommory2Num = null;
    target.tv7dayNum = null;
    target.tvUnit05 = null;
    target.tvMonthNum = null;
    target.tvMonthNumUnit = null;
    target.tvYearNum = null;
    target.tvYearNumUnit = null;
    target.layout_sevendays = null;
  }
}
