package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class VideoDetailLoadingIds {
    public static final int btnLoginLayout = R.id.btnLoginLayout;
    public static final int btnLoginText = R.id.btnLoginText;
    public static final int dialogRoot = R.id.dialogRoot;
    public static final int loading_detail_card1 = R.id.loading_detail_card1;
    public static final int loading_detail_card2 = R.id.loading_detail_card2;
    public static final int loading_detail_card3 = R.id.loading_detail_card3;
    public static final int loading_detail_card4 = R.id.loading_detail_card4;
    public static final int loading_detail_card5 = R.id.loading_detail_card5;
    public static final int loading_detail_card6 = R.id.loading_detail_card6;
    public static final int multiIconTextLayout = R.id.multiIconTextLayout;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int userIcon = R.id.userIcon;
}
