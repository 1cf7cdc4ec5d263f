// Stand-in for the MagicIndicator tab strip library: plain, keeps what is set so the app's code runs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; told when its page becomes, or stops being, the selected one. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    /**
     * The library's IPagerTitleView also declares onEnter and onLeave, called while a swipe is
     * under way; this stub has only these two.
     */
    void onDeselected(int index, int totalCount);
}
