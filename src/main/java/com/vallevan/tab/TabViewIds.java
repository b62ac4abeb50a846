package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabViewIds {
    public static final int cts_v_frame = R.id.cts_v_frame;
    public static final int expand_btn = R.id.expand_btn;
    public static final int iv_title_icon = R.id.iv_title_icon;
    public static final int iv_title_text = R.id.iv_title_text;
    public static final int ll_btn_container = R.id.ll_btn_container;
    public static final int ll_title_cover = R.id.ll_title_cover;
    public static final int main_play_view = R.id.main_play_view;
    public static final int movie_cover = R.id.movie_cover;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rv_my = R.id.rv_my;
    public static final int rv_pgc = R.id.rv_pgc;
    public static final int rv_up = R.id.rv_up;
    public static final int topic_video_layout = R.id.topic_video_layout;
    public static final int tv_group_title = R.id.tv_group_title;
    public static final int tv_msg_subtitle = R.id.tv_msg_subtitle;
    public static final int tv_msg_title = R.id.tv_msg_title;
    public static final int tv_pgc_title = R.id.tv_pgc_title;
    public static final int tv_up_title = R.id.tv_up_title;
    public static final int view_more_layout = R.id.view_more_layout;
}
