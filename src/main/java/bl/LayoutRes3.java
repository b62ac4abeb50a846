package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes3 {
    public static final int fragment_mine = R.layout.fragment_mine;
    public static final int fragment_topic_video = R.layout.fragment_topic_video;
    public static final int recycler_view_item_eg_live_header = R.layout.recycler_view_item_eg_live_header;
    public static final int recycler_view_item_mine_up = R.layout.recycler_view_item_mine_up;
    public static final int recycler_view_item_my_info_setting = R.layout.recycler_view_item_my_info_setting;
}
