package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class MainFeedIds {
    public static final int adLayer = R.id.adLayer;
    public static final int ad_layer = R.id.ad_layer;
    public static final int bottomHint = R.id.bottomHint;
    public static final int card_title = R.id.card_title;
    public static final int contentLayout = R.id.contentLayout;
    public static final int fl_content = R.id.fl_content;
    public static final int fl_full_key_tip = R.id.fl_full_key_tip;
    public static final int fl_no_full_key_tip = R.id.fl_no_full_key_tip;
    public static final int mainPlayView = R.id.mainPlayView;
    public static final int play_view = R.id.play_view;
    public static final int titleLayout = R.id.titleLayout;
    public static final int topHint = R.id.topHint;
}
