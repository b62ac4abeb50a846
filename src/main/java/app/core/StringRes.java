package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringRes {
    public static final int bangumi_not_login = R.string.bangumi_not_login;
    public static final int confirm = R.string.confirm;
    public static final int favorite_ok = R.string.favorite_ok;
    public static final int follow_success = R.string.follow_success;
    public static final int keyboard_delete = R.string.keyboard_delete;
    public static final int lab_warning_cancel = R.string.lab_warning_cancel;
    public static final int lab_warning_confirm = R.string.lab_warning_confirm;
    public static final int lab_warning_messge = R.string.lab_warning_messge;
    public static final int lab_warning_title = R.string.lab_warning_title;
    public static final int lib_feed_server_error_tip = R.string.lib_feed_server_error_tip;
    public static final int live_not_exist = R.string.live_not_exist;
    public static final int loading_error = R.string.loading_error;
    public static final int login_qr_login_failed = R.string.login_qr_login_failed;
    public static final int login_qr_login_failed_fmt = R.string.login_qr_login_failed_fmt;
    public static final int login_success = R.string.login_success;
    public static final int logout_cancel = R.string.logout_cancel;
    public static final int msg_live_offline_tips = R.string.msg_live_offline_tips;
    public static final int no_add_gift = R.string.no_add_gift;
    public static final int no_order = R.string.no_order;
    public static final int no_super_point = R.string.no_super_point;
    public static final int no_vip = R.string.no_vip;
    public static final int nothing_show = R.string.nothing_show;
    public static final int scan_qr_code_forecast_live = R.string.scan_qr_code_forecast_live;
    public static final int setting_reverse_default = R.string.setting_reverse_default;
    public static final int sure_delete_watch_later = R.string.sure_delete_watch_later;
    public static final int sycn_login_message_dialog_title = R.string.sycn_login_message_dialog_title;
    public static final int thank_insert_icons = R.string.thank_insert_icons;
    public static final int transition_error_msg = R.string.transition_error_msg;
    public static final int vip_count_end_next_video = R.string.vip_count_end_next_video;
    public static final int vip_super_point_count_to_next_video = R.string.vip_super_point_count_to_next_video;
    public static final int vip_super_point_vip_buy_success = R.string.vip_super_point_vip_buy_success;
    public static final int vip_super_point_vip_buy_success_count_down = R.string.vip_super_point_vip_buy_success_count_down;
    public static final int ysttab_all_histories = R.string.ysttab_all_histories;
}
