/*
 * Generated ButterKnife binder for InParkDetailActivity. inject looks up the list, return button
 * and title by id in the source and casts each into its field; reset sets the same three fields
 * back to null.
 */
package fensaro.xqsmanager.Chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

public class InParkDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InParkDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'lv_detail'");
    target.lv_detail = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btn_return'");
    target.btn_return = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
  }

  public static void reset(InParkDetailActivity target) {
    target.lv_detail = null;
    target.btn_return = null;
    target.tv_title = null;
  }
}
