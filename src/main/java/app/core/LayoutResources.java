package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutResources {
    public static final int activity_account = R.layout.activity_account;
    public static final int activity_auth_code = R.layout.activity_auth_code;
    public static final int activity_login_fullscreen = R.layout.activity_login_fullscreen;
    public static final int activity_login_new = R.layout.activity_login_new;
    public static final int activity_mode_change_verify = R.layout.activity_mode_change_verify;
    public static final int activity_teenager_half_screen = R.layout.activity_teenager_half_screen;
    public static final int activity_teenager_verify = R.layout.activity_teenager_verify;
    public static final int activity_teenger_time_verify = R.layout.activity_teenger_time_verify;
    public static final int dialog_account_choose = R.layout.dialog_account_choose;
    public static final int dialog_login = R.layout.dialog_login;
    public static final int dialog_login_halfscreen = R.layout.dialog_login_halfscreen;
    public static final int dialog_login_halfscreen_new = R.layout.dialog_login_halfscreen_new;
    public static final int dialog_third_party_login = R.layout.dialog_third_party_login;
    public static final int dialog_third_party_login_fullscreen = R.layout.dialog_third_party_login_fullscreen;
    public static final int item_class_category = R.layout.item_class_category;
    public static final int item_fullscreen_login_permission = R.layout.item_fullscreen_login_permission;
    public static final int item_fullscreen_login_scan_app = R.layout.item_fullscreen_login_scan_app;
    public static final int item_login_mode = R.layout.item_login_mode;
    public static final int layout_video_good_widget = R.layout.layout_video_good_widget;
    public static final int login_auto_code_item_fullscreen_layout = R.layout.login_auto_code_item_fullscreen_layout;
    public static final int login_auto_code_item_layout = R.layout.login_auto_code_item_layout;
    public static final int login_view_account = R.layout.login_view_account;
    public static final int login_view_account_fullscreen = R.layout.login_view_account_fullscreen;
    public static final int login_view_phone_number = R.layout.login_view_phone_number;
    public static final int login_view_phone_number_fullscreen = R.layout.login_view_phone_number_fullscreen;
    public static final int navigation_top_bar = R.layout.navigation_top_bar;
    public static final int recycler_view_item_account = R.layout.recycler_view_item_account;
    public static final int recycler_view_item_account_choose = R.layout.recycler_view_item_account_choose;
    public static final int recycler_view_item_account_teenager_mod = R.layout.recycler_view_item_account_teenager_mod;
    public static final int ui_account_add_and_delete_holder_layout = R.layout.ui_account_add_and_delete_holder_layout;
}
