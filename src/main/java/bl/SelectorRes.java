package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class SelectorRes {
    public static final int selector_mine_attention = R.drawable.selector_mine_attention;
    public static final int selector_mine_dynamic_state = R.drawable.selector_mine_dynamic_state;
    public static final int selector_mine_favorite = R.drawable.selector_mine_favorite;
    public static final int selector_mine_follow_bangumi = R.drawable.selector_mine_follow_bangumi;
    public static final int selector_mine_follow_video = R.drawable.selector_mine_follow_video;
    public static final int selector_mine_history = R.drawable.selector_mine_history;
}
