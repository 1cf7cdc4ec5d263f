/*
 * Copies eleven views from an inflated layout into JacenTownFragment's package-private fields, and
 * clears them again later. inject looks up each id through the ButterKnife finder and casts the
 * view to its field's type. findRequiredView fails when an id is absent. reset sets the same
 * fields back to null. The fragment calls inject in onCreateView and reset in onDestroyView. Its
 * network listeners treat a null linType as the sign that its views are gone.
 */
package fensaro.xqsmanager.NewHome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

public class JacenTownFragment$$ViewInjector {
  /**
   * source is the root view that onCreateView inflated. Each quoted description names the field in
   * the error raised when that id is not found in it.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.xqsmanager.NewHome.JacenTownFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_count, "field 'tvMonthCount'");
    target.tvMonthCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_count_unit, "field 'tvMonthCountUnit'");
    target.tvMonthCountUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_count, "field 'tvYearCount'");
    target.tvYearCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_count_unit, "field 'tvYearCountUnit'");
    target.tvYearCountUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_amount, "field 'tvMonthAmount'");
    target.tvMonthAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month_amount_unit, "field 'tvMonthAmountUnit'");
    target.tvMonthAmountUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_amount, "field 'tvYearAmount'");
    target.tvYearAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year_amount_unit, "field 'tvYearAmountUnit'");
    target.tvYearAmountUnit = (TextView) view;
    // linType is the container that the fragment's channel rows are added to and removed from.
    view = finder.findRequiredView(source, R.id.lin_type, "field 'linType'");
    target.linType = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, linType included, which the response listeners test before
   * touching any view.
   */
  public static void reset(fensaro.xqsmanager.NewHome.JacenTownFragment target) {
    target.tvCount = null;
    target.tvAmount = null;
    target.tvMonthCount = null;
    target.tvMonthCountUnit = null;
    target.tvYearCount = null;
    target.tvYearCountUnit = null;
    target.tvMonthAmount = null;
    target.tvMonthAmountUnit = null;
    target.tvYearAmount = null;
    target.tvYearAmountUnit = null;
    target.linType = null;
  }
}
