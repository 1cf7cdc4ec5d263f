// Stand-in for the MagicIndicator tab strip library: plain, keeps what is set so the app's code runs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the selected tab: it follows the pager's events over the titles' bounds. */
public interface IPagerIndicator {
    /** The bounds of each title, in the navigator's row, after the row is laid out. */
    void onTitleBounds(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
