package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Layouts {
    public static final int activityEgLive = R.layout.activity_eg_live;
    public static final int bili_app_activity_black_list = R.layout.bili_app_activity_black_list;
    public static final int bili_app_fragment_create_attention_group = R.layout.bili_app_fragment_create_attention_group;
    public static final int bili_app_layout_black_list_swipe_item = R.layout.bili_app_layout_black_list_swipe_item;
    public static final int fragment_common_cts = R.layout.fragment_common_cts;
    public static final int item_order = R.layout.item_order;
    public static final int item_smart_channel_video = R.layout.item_smart_channel_video;
    public static final int recycler_item_feed_list = R.layout.recycler_item_feed_list;
    public static final int recyclerview_item_individuation = R.layout.recyclerview_item_individuation;
    public static final int recyclerview_item_individuation_footer = R.layout.recyclerview_item_individuation_footer;
    public static final int tab_activity_kids_blacklist = R.layout.tab_activity_kids_blacklist;
    public static final int tab_item_kids_blacklist = R.layout.tab_item_kids_blacklist;
    public static final int tab_item_kids_blacklist_page_status = R.layout.tab_item_kids_blacklist_page_status;
}
