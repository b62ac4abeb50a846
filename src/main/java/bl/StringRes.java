package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringRes {
    public static final int cancel = R.string.cancel;
    public static final int cancel_follow_success = R.string.cancel_follow_success;
    public static final int full_screen_udown_key_switch_video = R.string.full_screen_udown_key_switch_video;
    public static final int no_more_content_refresh_continue = R.string.no_more_content_refresh_continue;
    public static final int nothing_show = R.string.nothing_show;
    public static final int refresh_change = R.string.refresh_change;
    public static final int udown_key_switch_video = R.string.udown_key_switch_video;
    public static final int up_follow_success = R.string.up_follow_success;
}
