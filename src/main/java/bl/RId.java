package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class RId {
    public static final int ll_watch_positive = R.id.ll_watch_positive;
    public static final int tab_ci_avatar = R.id.tab_ci_avatar;
    public static final int tab_iv_follow = R.id.tab_iv_follow;
    public static final int tab_ll_like = R.id.tab_ll_like;
    public static final int tab_ll_up_follow = R.id.tab_ll_up_follow;
    public static final int tab_ll_upper = R.id.tab_ll_upper;
    public static final int tab_tv_follow = R.id.tab_tv_follow;
    public static final int tab_tv_like = R.id.tab_tv_like;
    public static final int tab_tv_up = R.id.tab_tv_up;
}
