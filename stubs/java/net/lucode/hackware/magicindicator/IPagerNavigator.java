// Stand-in for the MagicIndicator tab strip library: plain, keeps what is set so the app's code runs.
package net.lucode.hackware.magicindicator;

/** What a MagicIndicator shows: it gets the pager's events and is told when it is attached. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
