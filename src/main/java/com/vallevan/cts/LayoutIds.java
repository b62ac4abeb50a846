package com.vallevan.cts;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutIds {
    public static final int activityFeedCtsv2 = R.layout.activity_feed_ctsv2;
    public static final int activityFeedV2 = R.layout.activity_feed_v2;
    public static final int activity_rank_cts = R.layout.activity_rank_cts;
    public static final int activity_topic_video = R.layout.activity_topic_video;
    public static final int feedLinkageList = R.layout.feed_linkage_list;
    public static final int feedUperItem = R.layout.feed_uper_item;
    public static final int fragment_base_cts = R.layout.fragment_base_cts;
    public static final int fragment_common_cts = R.layout.fragment_common_cts;
    public static final int fragment_rank_list = R.layout.fragment_rank_list;
    public static final int item_video = R.layout.item_video;
    public static final int item_video_line = R.layout.item_video_line;
    public static final int recycler_item_cts_rec = R.layout.recycler_item_cts_rec;
    public static final int recycler_item_hot_cts = R.layout.recycler_item_hot_cts;
    public static final int recycler_item_topic_video_cts = R.layout.recycler_item_topic_video_cts;
}
