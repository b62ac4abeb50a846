package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutIds {
    public static final int activity_common_dialog = R.layout.activity_common_dialog;
    public static final int decor_player_info = R.layout.decor_player_info;
    public static final int decor_player_info_item = R.layout.decor_player_info_item;
    public static final int dialog_player_info = R.layout.dialog_player_info;
    public static final int dialog_time_out_login = R.layout.dialog_time_out_login;
    public static final int itemNormalEg = R.layout.item_normal_eg;
    public static final int itemSpecialEg = R.layout.item_special_eg;
    public static final int item_area = R.layout.item_area;
    public static final int item_channel = R.layout.item_channel;
    public static final int item_player_info = R.layout.item_player_info;
    public static final int item_program = R.layout.item_program;
    public static final int layout_buffering = R.layout.layout_buffering;
    public static final int layout_carousel_controller = R.layout.layout_carousel_controller;
    public static final int layout_channel_selector = R.layout.layout_channel_selector;
    public static final int layout_dolby_tips = R.layout.layout_dolby_tips;
    public static final int layout_drawable_loading = R.layout.layout_drawable_loading;
    public static final int layout_ep_title_window = R.layout.layout_ep_title_window;
    public static final int layout_item_area_channel_one = R.layout.layout_item_area_channel_one;
    public static final int layout_item_area_channel_program = R.layout.layout_item_area_channel_program;
    public static final int layout_item_area_channel_two = R.layout.layout_item_area_channel_two;
    public static final int layout_item_hightlights = R.layout.layout_item_hightlights;
    public static final int player_menu2_upper_space = R.layout.player_menu2_upper_space;
    public static final int player_top_group = R.layout.player_top_group;
    public static final int recycler_view_item_main_sub_detail_landscape_hot = R.layout.recycler_view_item_main_sub_detail_landscape_hot;
}
