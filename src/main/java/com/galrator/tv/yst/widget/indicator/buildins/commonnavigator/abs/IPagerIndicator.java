package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs;

import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under or behind the selected title. It gets the pager's scroll events and, after each
 * layout, the titles' positions.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
