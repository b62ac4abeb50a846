package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenIds {
    public static final int LIST_LEFT_MARGIN = R.dimen.LIST_LEFT_MARGIN;
    public static final int TITLE_LEFT_MARGIN = R.dimen.TITLE_LEFT_MARGIN;
    public static final int TITLE_TOP_MARGIN = R.dimen.TITLE_TOP_MARGIN;
    public static final int cal_time_top_margin = R.dimen.cal_time_top_margin;
    public static final int iconSize = R.dimen.iconSize;
    public static final int label_subtitle_margin = R.dimen.label_subtitle_margin;
    public static final int puzzle_height = R.dimen.puzzle_height;
    public static final int puzzle_width = R.dimen.puzzle_width;
    public static final int subtitle_margin_focused = R.dimen.subtitle_margin_focused;
    public static final int subtitle_margin_normal = R.dimen.subtitle_margin_normal;
    public static final int title_leading_margin = R.dimen.title_leading_margin;
    public static final int title_width_focused = R.dimen.title_width_focused;
}
