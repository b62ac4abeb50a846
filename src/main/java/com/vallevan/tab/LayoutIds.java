package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutIds {
    public static final int fragment_vip_tab = R.layout.fragment_vip_tab;
    public static final int item_ogv_v3_cal_button = R.layout.item_ogv_v3_cal_button;
    public static final int item_ogv_v3_cal_time = R.layout.item_ogv_v3_cal_time;
    public static final int item_ogv_v3_play_card = R.layout.item_ogv_v3_play_card;
    public static final int item_tail = R.layout.item_tail;
    public static final int layout_favorite_holder = R.layout.layout_favorite_holder;
    public static final int layout_main_play = R.layout.layout_main_play;
    public static final int layout_view_history_item = R.layout.layout_view_history_item;
    public static final int layout_view_history_title = R.layout.layout_view_history_title;
    public static final int recycler_esport_more_channel_item = R.layout.recycler_esport_more_channel_item;
    public static final int recycler_view_item_mine_up = R.layout.recycler_view_item_mine_up;
    public static final int vip_tab_header_vip_layout = R.layout.vip_tab_header_vip_layout;
}
