package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs;

/**
 * A title of the navigator; it hears when its page is selected, and how far a scroll has moved
 * onto or away from it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 to 1, how far the pager has moved away from this title
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 to 1, how far the pager has moved onto this title; 1 when it is fully
     *                     selected
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
