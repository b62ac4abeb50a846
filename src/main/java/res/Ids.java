package res;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Ids {
    public static final int amount_des = R.id.amount_des;
    public static final int auth_space_layout = R.id.auth_space_layout;
    public static final int bangumi_follow = R.id.bangumi_follow;
    public static final int bangumi_follow_img = R.id.bangumi_follow_img;
    public static final int coupon_bg = R.id.coupon_bg;
    public static final int coupon_price = R.id.coupon_price;
    public static final int cover = R.id.cover;
    public static final int currency = R.id.currency;
    public static final int current_playing = R.id.current_playing;
    public static final int current_tips = R.id.current_tips;
    public static final int debug_layout = R.id.debug_layout;
    public static final int dialog_common_cancel = R.id.dialog_common_cancel;
    public static final int dialog_common_content = R.id.dialog_common_content;
    public static final int dialog_common_sure = R.id.dialog_common_sure;
    public static final int dialog_common_title = R.id.dialog_common_title;
    public static final int expiry_date = R.id.expiry_date;
    public static final int favorite_layout = R.id.favorite_layout;
    public static final int fragment_container = R.id.fragment_container;
    public static final int iv_filter = R.id.iv_filter;
    public static final int layout_auto_start = R.id.layout_auto_start;
    public static final int ll_long_press_ok = R.id.ll_long_press_ok;
    public static final int ll_p2p_upload = R.id.ll_p2p_upload;
    public static final int ll_people_num_display = R.id.ll_people_num_display;
    public static final int ll_setting_autoplay = R.id.ll_setting_autoplay;
    public static final int ll_setting_list = R.id.ll_setting_list;
    public static final int locked_button = R.id.locked_button;
    public static final int rcv_type = R.id.rcv_type;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rg = R.id.rg;
    public static final int rv_long_press_ok = R.id.rv_long_press_ok;
    public static final int rv_p2p_upload = R.id.rv_p2p_upload;
    public static final int rv_people_num_display = R.id.rv_people_num_display;
    public static final int scroll_setting_container = R.id.scroll_setting_container;
    public static final int setting_auto_start = R.id.setting_auto_start;
    public static final int setting_format = R.id.setting_format;
    public static final int setting_rv_1 = R.id.setting_rv_1;
    public static final int setting_rv_11 = R.id.setting_rv_11;
    public static final int setting_rv_12 = R.id.setting_rv_12;
    public static final int setting_rv_13 = R.id.setting_rv_13;
    public static final int setting_rv_13_autoplay = R.id.setting_rv_13_autoplay;
    public static final int setting_rv_2 = R.id.setting_rv_2;
    public static final int setting_rv_3 = R.id.setting_rv_3;
    public static final int setting_rv_autoplay = R.id.setting_rv_autoplay;
    public static final int sub_title_left = R.id.sub_title_left;
    public static final int switch_debug = R.id.switch_debug;
    public static final int tips = R.id.tips;
    public static final int title = R.id.title;
    public static final int tv_assistant_dialog_bound_account_prefix = R.id.tv_assistant_dialog_bound_account_prefix;
    public static final int tv_assistant_dialog_bound_account_row = R.id.tv_assistant_dialog_bound_account_row;
    public static final int tv_assistant_dialog_bound_avatar = R.id.tv_assistant_dialog_bound_avatar;
    public static final int tv_assistant_dialog_bound_tip = R.id.tv_assistant_dialog_bound_tip;
    public static final int tv_assistant_dialog_bound_username = R.id.tv_assistant_dialog_bound_username;
    public static final int tv_assistant_dialog_qr_view = R.id.tv_assistant_dialog_qr_view;
    public static final int tv_assistant_dialog_subtitle_line1 = R.id.tv_assistant_dialog_subtitle_line1;
    public static final int tv_assistant_dialog_subtitle_line2 = R.id.tv_assistant_dialog_subtitle_line2;
    public static final int tv_assistant_dialog_title = R.id.tv_assistant_dialog_title;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_unused = R.id.tv_unused;
    public static final int tv_upload = R.id.tv_upload;
    public static final int unuse_button = R.id.unuse_button;
    public static final int update_tips = R.id.update_tips;
    public static final int video_play = R.id.video_play;
    public static final int view_dialog_bg = R.id.view_dialog_bg;
}
