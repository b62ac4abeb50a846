package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class x10 {
    public static final int avatar = R.id.avatar;
    public static final int avatar_layout = R.id.avatar_layout;
    public static final int content_feed = R.id.content_feed;
    public static final int content_layout = R.id.content_layout;
    public static final int favorite_layout = R.id.favorite_layout;
    public static final int follow_content = R.id.follow_content;
    public static final int follow_icon = R.id.follow_icon;
    public static final int img = R.id.img;
    public static final int layout_feed = R.id.layout_feed;
    public static final int layout_follow = R.id.layout_follow;
    public static final int layout_info = R.id.layout_info;
    public static final int rv_feed_list = R.id.rv_feed_list;
    public static final int second_content_layout = R.id.second_content_layout;
    public static final int tag_position = R.id.tag_position;
    public static final int title = R.id.title;
    public static final int tv_badge = R.id.tv_badge;
    public static final int tx_desc = R.id.tx_desc;
    public static final int tx_info = R.id.tx_info;
    public static final int tx_title = R.id.tx_title;
    public static final int up_verify = R.id.up_verify;
}
