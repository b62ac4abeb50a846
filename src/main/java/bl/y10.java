package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class y10 {
    public static final int fragment_feed = R.layout.fragment_feed;
    public static final int recycler_view_item_main_feed = R.layout.recycler_view_item_main_feed;
}
