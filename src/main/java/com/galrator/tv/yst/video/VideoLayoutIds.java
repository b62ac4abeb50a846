package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class VideoLayoutIds {
    public static final int item_tag = R.layout.item_tag;
    public static final int layout_continuous_next_ep_v2 = R.layout.layout_continuous_next_ep_v2;
    public static final int layout_continuous_pgc_v2 = R.layout.layout_continuous_pgc_v2;
    public static final int layout_continuous_ugc_v2 = R.layout.layout_continuous_ugc_v2;
    public static final int layout_module_list_for_tab_v2 = R.layout.layout_module_list_for_tab_v2;
    public static final int layout_module_text_channel = R.layout.layout_module_text_channel;
    public static final int layout_play_next_v2 = R.layout.layout_play_next_v2;
    public static final int player_unite_key_tip_layout = R.layout.player_unite_key_tip_layout;
    public static final int player_unite_key_tip_more_layout = R.layout.player_unite_key_tip_more_layout;
}
