package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class RString {
    public static final int bangumi_not_login = R.string.bangumi_not_login;
    public static final int tab_already_follow = R.string.tab_already_follow;
    public static final int tab_cancel_follow_success = R.string.tab_cancel_follow_success;
    public static final int tab_cancel_like_success = R.string.tab_cancel_like_success;
    public static final int tab_follow = R.string.tab_follow;
    public static final int tab_follow_success = R.string.tab_follow_success;
    public static final int tab_like = R.string.tab_like;
    public static final int tab_like_success = R.string.tab_like_success;
    public static final int tab_liked = R.string.tab_liked;
}
