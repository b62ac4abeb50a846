package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabDimens {
    public static final int cardItemSpacing = R.dimen.cardItemSpacing;
    public static final int cardLastLineBottom = R.dimen.cardLastLineBottom;
    public static final int cardLineSpacing = R.dimen.cardLineSpacing;
    public static final int firstLineTopSpacing = R.dimen.firstLineTopSpacing;
    public static final int historyItemSpacing = R.dimen.historyItemSpacing;
    public static final int historyLastLineBottom = R.dimen.historyLastLineBottom;
    public static final int tail_size_default = R.dimen.tail_size_default;
    public static final int tail_size_with_items = R.dimen.tail_size_with_items;
    public static final int tail_text_size_default = R.dimen.tail_text_size_default;
    public static final int tail_text_size_with_items = R.dimen.tail_text_size_with_items;
    public static final int viewHistoryMarginTop = R.dimen.viewHistoryMarginTop;
    public static final int viewHistoryPaddingBottom = R.dimen.viewHistoryPaddingBottom;
    public static final int viewHistoryPaddingHorizontal = R.dimen.viewHistoryPaddingHorizontal;
    public static final int viewHistoryPaddingTop = R.dimen.viewHistoryPaddingTop;
}
