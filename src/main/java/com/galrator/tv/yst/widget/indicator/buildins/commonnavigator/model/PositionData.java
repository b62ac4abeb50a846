package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.model;

/**
 * The bounds of one title inside the title container, and of its content (the text, for a
 * measurable title). The navigator fills one per title on each layout and hands the list to the
 * indicator.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }

    @Override
    public String toString() {
        return "PositionData{" + mLeft + "," + mTop + "," + mRight + "," + mBottom + "}";
    }
}
