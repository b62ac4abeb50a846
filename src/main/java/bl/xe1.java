package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class xe1 {
    public static final int background = R.id.background;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_up_icon = R.id.iv_up_icon;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int tv_tag = R.id.tv_tag;
    public static final int tv_title = R.id.tv_title;
}
