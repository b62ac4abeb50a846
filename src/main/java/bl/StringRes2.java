package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringRes2 {
    public static final int F = R.string.F;
    public static final int already_attention = R.string.already_attention;
    public static final int amount_of_fans = R.string.amount_of_fans;
    public static final int attention = R.string.attention;
    public static final int auth_space_manuscript = R.string.auth_space_manuscript;
    public static final int bangumi_not_login = R.string.bangumi_not_login;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int defaultShareMsg = R.string.defaultShareMsg;
    public static final int delete_account_switch_off = R.string.delete_account_switch_off;
    public static final int delete_account_switch_on = R.string.delete_account_switch_on;
    public static final int delete_confirm = R.string.delete_confirm;
    public static final int eg_sport_not_started = R.string.eg_sport_not_started;
    public static final int eg_sport_score = R.string.eg_sport_score;
    public static final int egi_vs = R.string.egi_vs;
    public static final int egl_both_score = R.string.egl_both_score;
    public static final int favorite_list_empty_view = R.string.favorite_list_empty_view;
    public static final int followFailed = R.string.followFailed;
    public static final int followSuccess = R.string.followSuccess;
    public static final int hot_page_title = R.string.hot_page_title;
    public static final int liveUnavailableToast = R.string.liveUnavailableToast;
    public static final int login_title_prefix = R.string.login_title_prefix;
    public static final int login_title_suffix = R.string.login_title_suffix;
    public static final int pgc_auth_failed_content = R.string.pgc_auth_failed_content;
    public static final int unfollowFailed = R.string.unfollowFailed;
    public static final int unfollowSuccess = R.string.unfollowSuccess;
    public static final int video_removed = R.string.video_removed;
    public static final int watch_later_empty_not_login_view = R.string.watch_later_empty_not_login_view;
    public static final int watch_later_empty_view = R.string.watch_later_empty_view;
    public static final int yst_string_history = R.string.yst_string_history;
}
