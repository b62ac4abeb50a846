package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIds {
    public static final int channel_sv_bg = R.id.channel_sv_bg;
    public static final int channel_sv_img = R.id.channel_sv_img;
    public static final int channel_sv_title = R.id.channel_sv_title;
    public static final int cover_image = R.id.cover_image;
    public static final int cts_v_frame = R.id.cts_v_frame;
    public static final int favorite_description = R.id.favorite_description;
    public static final int favorite_overlap = R.id.favorite_overlap;
    public static final int favorite_title = R.id.favorite_title;
    public static final int fl_play = R.id.fl_play;
    public static final int history_text = R.id.history_text;
    public static final int iv_movie_card1 = R.id.iv_movie_card1;
    public static final int iv_movie_card2 = R.id.iv_movie_card2;
    public static final int iv_movie_card3 = R.id.iv_movie_card3;
    public static final int iv_recommend = R.id.iv_recommend;
    public static final int iv_title_icon = R.id.iv_title_icon;
    public static final int iv_title_text = R.id.iv_title_text;
    public static final int ll_title_cover = R.id.ll_title_cover;
    public static final int loading_view_content = R.id.loading_view_content;
    public static final int main_play_view = R.id.main_play_view;
    public static final int main_play_view_container = R.id.main_play_view_container;
    public static final int movie_cover = R.id.movie_cover;
    public static final int movie_score = R.id.movie_score;
    public static final int native_layout = R.id.native_layout;
    public static final int native_subtitle = R.id.native_subtitle;
    public static final int native_title = R.id.native_title;
    public static final int over_image = R.id.over_image;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rl_portrait = R.id.rl_portrait;
    public static final int sdv_portrait = R.id.sdv_portrait;
    public static final int seek_bar = R.id.seek_bar;
    public static final int title = R.id.title;
    public static final int topic_video_layout = R.id.topic_video_layout;
    public static final int tv_badge1 = R.id.tv_badge1;
    public static final int tv_badge2 = R.id.tv_badge2;
    public static final int tv_badge3 = R.id.tv_badge3;
    public static final int tv_group_title = R.id.tv_group_title;
    public static final int tv_msg_subtitle = R.id.tv_msg_subtitle;
    public static final int tv_msg_subtitle2 = R.id.tv_msg_subtitle2;
    public static final int tv_msg_title = R.id.tv_msg_title;
    public static final int tv_msg_title_container = R.id.tv_msg_title_container;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_recommend = R.id.tv_recommend;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int tv_title = R.id.tv_title;
    public static final int unite_title_cover = R.id.unite_title_cover;
    public static final int vip_header1 = R.id.vip_header1;
    public static final int vip_header2 = R.id.vip_header2;
    public static final int vip_header3 = R.id.vip_header3;
    public static final int vip_header_bg = R.id.vip_header_bg;
    public static final int vip_header_coupon_bt = R.id.vip_header_coupon_bt;
    public static final int vip_header_coupon_bubble = R.id.vip_header_coupon_bubble;
    public static final int vip_header_fl = R.id.vip_header_fl;
    public static final int vip_header_pay_bt = R.id.vip_header_pay_bt;
    public static final int vip_header_subtitle = R.id.vip_header_subtitle;
    public static final int vip_header_user_name = R.id.vip_header_user_name;
}
