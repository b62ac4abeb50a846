package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutIds {
    public static final int player_bottom_group = R.layout.player_bottom_group;
    public static final int player_menu2_interactive_item = R.layout.player_menu2_interactive_item;
    public static final int player_top_group = R.layout.player_top_group;
    public static final int video_change_list_item = R.layout.video_change_list_item;
}
