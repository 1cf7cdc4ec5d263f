/*
 * Binds the seven views of TicketSellFragment's layout to its fields by id and casts each to the
 * field's type; reset sets the same seven fields back to null. The fragment calls inject after
 * inflating its layout and reset in onDestroyView.
 */
package fensaro.xqsmanager.NewHome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

public class TicketSellFragment$$ViewInjector {
  /**
   * Only fields are bound here; no view in this layout gets a click listener.
   */
  public static void inject(ButterKnife.Finder finder, TicketSellFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_group_money, "field 'tvGroupMoney'");
    target.tvGroupMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_channel, "field 'linChannel'");
    target.linChannel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_month_total, "field 'tvMonthTotal'");
    target.tvMonthTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_total_unit, "field 'tvMonthTotalUnit'");
    target.tvMonthTotalUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_total, "field 'tvYearTotal'");
    target.tvYearTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_total_unit, "field 'tvYearTotalUnit'");
    target.tvYearTotalUnit = (TextView) view;
  }

  /**
   * TicketSellFragment checks linChannel for null after a response, which is how it sees that this
   * reset has run.
   */
  public static void reset(TicketSellFragment target) {
    target.tvTotalMoney = null;
    target.tvGroupMoney = null;
    target.linChannel = null;
    target.tvMonthTotal = null;
    target.tvMonthTotalUnit = null;
    target.tvYearTotal = null;
    target.tvYearTotalUnit = null;
  }
}
