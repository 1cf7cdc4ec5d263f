/*
 * Binds the views of TouristBehaviorActivity's layout to its fields, looking each one up by id in
 * the given source and casting it to the field's widget type, and undoes that binding. inject must
 * run after the layout exists, since every lookup is required. reset sets each field that inject
 * filled back to null. Only the return button gets a listener, which passes its clicks to the
 * activity's onClick.
 */
package fensaro.xqsmanager.home.statistic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

public class TouristBehaviorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TouristBehaviorActivity target, Object source) {
    View view;
    // The quoted text names the field and method in the error the finder raises when this id is
    // missing, so a layout without it fails at injection rather than later.
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // btnSet is looked up and cast in one step and gets no listener here.
    target.btnSet = (ImageView) finder.findRequiredView(source, R.id.btn_set, "field 'btnSet'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_content, "field 'linContent'");
    target.linContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_char_name, "field 'tvCharName'");
    target.tvCharName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_statistic_sales, "field 'rbStatisticSales'");
    target.rbStatisticSales = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_statistic_channel, "field 'rbStatisticChannel'");
    target.rbStatisticChannel = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_statistic_origin, "field 'rbStatisticOrigin'");
    target.rbStatisticOrigin = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_statistic_golden, "field 'rbStatisticGolden'");
    target.rbStatisticGolden = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_statistic, "field 'rgStatistic'");
    target.rgStatistic = (RadioGroup) view;
  }

  public static void reset(TouristBehaviorActivity target) {
    target.btnReturn = null;
    target.btnSet = null;
    target.tvTitle = null;
    target.linContent = null;
    target.tvCharName = null;
    target.rbStatisticSales = null;
    target.rbStatisticChannel = null;
    target.rbStatisticOrigin = null;
    target.rbStatisticGolden = null;
    target.rgStatistic = null;
  }
}
