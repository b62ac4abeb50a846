package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class MainFeedLayouts {
    public static final int fragmentMainFeed = R.layout.fragment_main_feed;
    public static final int fragment_main_feed = R.layout.fragment_main_feed;
}
