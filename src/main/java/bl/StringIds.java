package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringIds {
    public static final int V = R.string.V;
    public static final int attention_action = R.string.attention_action;
    public static final int attention_followed = R.string.attention_followed;
    public static final int bl_coupon_outof_date = R.string.bl_coupon_outof_date;
    public static final int bl_coupon_used = R.string.bl_coupon_used;
    public static final int cancel = R.string.cancel;
    public static final int clear_history_confirm = R.string.clear_history_confirm;
    public static final int clear_history_title = R.string.clear_history_title;
    public static final int confirm = R.string.confirm;
    public static final int delete_history_cancel = R.string.delete_history_cancel;
    public static final int delete_history_confirm = R.string.delete_history_confirm;
    public static final int delete_history_title = R.string.delete_history_title;
    public static final int download_now = R.string.download_now;
    public static final int emptyCollection = R.string.emptyCollection;
    public static final int external_jump_failed = R.string.external_jump_failed;
    public static final int favorite_bangumi = R.string.favorite_bangumi;
    public static final int favorite_class = R.string.favorite_class;
    public static final int favorite_collection = R.string.favorite_collection;
    public static final int favorite_empty = R.string.favorite_empty;
    public static final int favorite_more = R.string.favorite_more;
    public static final int favorite_title = R.string.favorite_title;
    public static final int favorite_tv_play = R.string.favorite_tv_play;
    public static final int favorite_update = R.string.favorite_update;
    public static final int favorite_watch_later = R.string.favorite_watch_later;
    public static final int go_out_app = R.string.go_out_app;
    public static final int history_empty_tips = R.string.history_empty_tips;
    public static final int journey_immediately = R.string.journey_immediately;
    public static final int k0 = R.string.k0;
    public static final int l0 = R.string.l0;
    public static final int login_please_prompt = R.string.login_please_prompt;
    public static final int not_install_external_app = R.string.not_install_external_app;
    public static final int searchKeywordEmpty = R.string.searchKeywordEmpty;
    public static final int searchResultEmpty = R.string.searchResultEmpty;
    public static final int search_suggest_title = R.string.search_suggest_title;
    public static final int t = R.string.t;
    public static final int time_table_default_title = R.string.time_table_default_title;
    public static final int time_table_empty = R.string.time_table_empty;
    public static final int topicAlreadyFollowed = R.string.topicAlreadyFollowed;
    public static final int tv_already_follow = R.string.tv_already_follow;
    public static final int tv_already_like = R.string.tv_already_like;
    public static final int tv_guest_pick = R.string.tv_guest_pick;
    public static final int tv_idv_function_already = R.string.tv_idv_function_already;
    public static final int tv_idv_function_follow = R.string.tv_idv_function_follow;
    public static final int tv_idv_function_like = R.string.tv_idv_function_like;
    public static final int tv_idv_function_like_already = R.string.tv_idv_function_like_already;
    public static final int tv_idv_pgc_subscribe = R.string.tv_idv_pgc_subscribe;
    public static final int tv_idv_subscribed = R.string.tv_idv_subscribed;
    public static final int tv_success_follow = R.string.tv_success_follow;
    public static final int tv_success_like = R.string.tv_success_like;
    public static final int view_watch_later = R.string.view_watch_later;
    public static final int vip_count_end_next_video = R.string.vip_count_end_next_video;
    public static final int vip_super_point_count_to_next_video = R.string.vip_super_point_count_to_next_video;
    public static final int w = R.string.w;
    public static final int wait_moment = R.string.wait_moment;
    public static final int week_day_1 = R.string.week_day_1;
    public static final int week_day_2 = R.string.week_day_2;
    public static final int week_day_3 = R.string.week_day_3;
    public static final int week_day_4 = R.string.week_day_4;
    public static final int week_day_5 = R.string.week_day_5;
    public static final int week_day_6 = R.string.week_day_6;
    public static final int week_day_7 = R.string.week_day_7;
    public static final int week_day_default = R.string.week_day_default;
    public static final int y0 = R.string.y0;
    public static final int yst_duplicate_toast = R.string.yst_duplicate_toast;
    public static final int yst_search_clear_all = R.string.yst_search_clear_all;
    public static final int yst_search_delete_single = R.string.yst_search_delete_single;
    public static final int yst_search_keyword_too_long_tip = R.string.yst_search_keyword_too_long_tip;
    public static final int yst_search_type_on_keyboard = R.string.yst_search_type_on_keyboard;
    public static final int yst_show_full_screen_keyboard = R.string.yst_show_full_screen_keyboard;
}
