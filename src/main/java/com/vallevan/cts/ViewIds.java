package com.vallevan.cts;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIds {
    public static final int allFeed = R.id.allFeed;
    public static final int auth_space_layout = R.id.auth_space_layout;
    public static final int circleWithIconImageView = R.id.circleWithIconImageView;
    public static final int content = R.id.content;
    public static final int cover = R.id.cover;
    public static final int csl_content = R.id.csl_content;
    public static final int cst_rv = R.id.cst_rv;
    public static final int cts_bv_live = R.id.cts_bv_live;
    public static final int cts_iv_play = R.id.cts_iv_play;
    public static final int cts_iv_time = R.id.cts_iv_time;
    public static final int cts_lv_play = R.id.cts_lv_play;
    public static final int cts_rv_rank = R.id.cts_rv_rank;
    public static final int cts_sv_cover = R.id.cts_sv_cover;
    public static final int cts_tv_group_title = R.id.cts_tv_group_title;
    public static final int cts_tv_hot_tag = R.id.cts_tv_hot_tag;
    public static final int cts_tv_play_count = R.id.cts_tv_play_count;
    public static final int cts_tv_title = R.id.cts_tv_title;
    public static final int cts_tv_up = R.id.cts_tv_up;
    public static final int cts_tv_update = R.id.cts_tv_update;
    public static final int cts_v_frame = R.id.cts_v_frame;
    public static final int cts_video_play = R.id.cts_video_play;
    public static final int dynamicTwoList = R.id.dynamicTwoList;
    public static final int feedAndUpList = R.id.feedAndUpList;
    public static final int feedList = R.id.feedList;
    public static final int followButton = R.id.followButton;
    public static final int iv_content_cover = R.id.iv_content_cover;
    public static final int leftContentLayout = R.id.leftContentLayout;
    public static final int leftRvFeedList = R.id.leftRvFeedList;
    public static final int llFollow = R.id.llFollow;
    public static final int ll_hot_bottom = R.id.ll_hot_bottom;
    public static final int ll_up_bottom = R.id.ll_up_bottom;
    public static final int playerContainer = R.id.playerContainer;
    public static final int recentUper = R.id.recentUper;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rightContentLayout = R.id.rightContentLayout;
    public static final int rightRvFeedList = R.id.rightRvFeedList;
    public static final int rv_category = R.id.rv_category;
    public static final int topLoading = R.id.topLoading;
    public static final int topLoadingBg = R.id.topLoadingBg;
    public static final int topic_video_layout = R.id.topic_video_layout;
    public static final int tv_hot_time = R.id.tv_hot_time;
    public static final int uniteCoverLayout = R.id.uniteCoverLayout;
    public static final int uniteTitleCover = R.id.uniteTitleCover;
    public static final int upname = R.id.upname;
    public static final int upperList = R.id.upperList;
    public static final int videoPlay = R.id.videoPlay;
    public static final int video_play = R.id.video_play;
    public static final int vp_rank_list = R.id.vp_rank_list;
}
