package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabLayoutIds {
    public static final int fragment_mine = R.layout.fragment_mine;
    public static final int fragment_topic_video = R.layout.fragment_topic_video;
    public static final int item_index_recyclerview = R.layout.item_index_recyclerview;
    public static final int layout_quick_button = R.layout.layout_quick_button;
    public static final int recyclerview_item_view_more_page = R.layout.recyclerview_item_view_more_page;
}
