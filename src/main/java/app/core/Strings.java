package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Strings {
    public static final int all_update = R.string.all_update;
    public static final int confirm = R.string.confirm;
    public static final int confirm_all = R.string.confirm_all;
    public static final int delete_all_history_confirm = R.string.delete_all_history_confirm;
    public static final int delete_failure = R.string.delete_failure;
    public static final int delete_history_confirm = R.string.delete_history_confirm;
    public static final int delete_success = R.string.delete_success;
    public static final int egtab_score = R.string.egtab_score;
    public static final int follow_bangumi = R.string.follow_bangumi;
    public static final int follow_class = R.string.follow_class;
    public static final int follow_tv_play = R.string.follow_tv_play;
    public static final int fullscreen_play = R.string.fullscreen_play;
    public static final int like = R.string.like;
    public static final int liked = R.string.liked;
    public static final int look_detail = R.string.look_detail;
    public static final int my_favorite = R.string.my_favorite;
    public static final int nothing_show = R.string.nothing_show;
    public static final int pay_collection = R.string.pay_collection;
    public static final int search_none_word = R.string.search_none_word;
    public static final int tv_buffering_tip = R.string.tv_buffering_tip;
    public static final int update_collection = R.string.update_collection;
    public static final int update_remind = R.string.update_remind;
    public static final int vip_month_payment_qr_default_tips = R.string.vip_month_payment_qr_default_tips;
    public static final int vs = R.string.vs;
    public static final int watch_later = R.string.watch_later;
}
