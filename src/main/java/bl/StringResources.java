package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringResources {
    public static final int PlayerReactTips_need_pay = R.string.PlayerReactTips_need_pay;
    public static final int PlayerReactTips_network_problem = R.string.PlayerReactTips_network_problem;
    public static final int PlayerReactTips_play_failed = R.string.PlayerReactTips_play_failed;
    public static final int PlayerReactTips_too_slowly = R.string.PlayerReactTips_too_slowly;
    public static final int bangumi_not_login = R.string.bangumi_not_login;
    public static final int eglive_multi_site = R.string.eglive_multi_site;
    public static final int kid_playlist_add_failed = R.string.kid_playlist_add_failed;
    public static final int kid_playlist_already_added = R.string.kid_playlist_already_added;
    public static final int kid_playlist_empty = R.string.kid_playlist_empty;
    public static final int kid_playlist_help = R.string.kid_playlist_help;
    public static final int kid_playlist_help_empty = R.string.kid_playlist_help_empty;
    public static final int kid_playlist_refresh_failed = R.string.kid_playlist_refresh_failed;
    public static final int play_check_default = R.string.play_check_default;
    public static final int player_buffer_tips = R.string.player_buffer_tips;
    public static final int pref_if_show_ip_key = R.string.pref_if_show_ip_key;
    public static final int pref_server_name_key = R.string.pref_server_name_key;
    public static final int pref_uuid_key = R.string.pref_uuid_key;
    public static final int quality_sd = R.string.quality_sd;
    public static final int recommend_list = R.string.recommend_list;
    public static final int related_recommend = R.string.related_recommend;
    public static final int series = R.string.series;
    public static final int ystlib_cancel_like = R.string.ystlib_cancel_like;
    public static final int ystlib_thank_like = R.string.ystlib_thank_like;
}
