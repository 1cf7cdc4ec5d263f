/*
 * Finds the four views that HomeFragment needs by id in the given source and assigns them to its
 * package-visible fields. findRequiredView fails with the quoted field name when an id is missing.
 * reset sets the same fields back to null, so the fragment no longer holds the views.
 */
package fensaro.xqsmanager.NewHome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.ptmanager.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_return, "field 'close'");
    target.close = (ImageView) view;
  }

  public static void reset(HomeFragment target) {
    target.magicIndicator = null;
    target.viewPager = null;
    target.title = null;
    target.close = null;
  }
}
