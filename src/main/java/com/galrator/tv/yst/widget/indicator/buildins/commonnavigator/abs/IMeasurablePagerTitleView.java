package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs;

/**
 * A title that can tell where its content lies inside it, in the title container's coordinates,
 * so an indicator can wrap the content rather than the whole title.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
