package res;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Layouts {
    public static final int activity_settings_new = R.layout.activity_settings_new;
    public static final int activity_time_table = R.layout.activity_time_table;
    public static final int activity_timeline = R.layout.activity_timeline;
    public static final int coupon_usable_item_layout = R.layout.coupon_usable_item_layout;
    public static final int coupon_used_item_layout = R.layout.coupon_used_item_layout;
    public static final int custom_loading_view = R.layout.custom_loading_view;
    public static final int dialog_common = R.layout.dialog_common;
    public static final int dialog_filter_scope = R.layout.dialog_filter_scope;
    public static final int dialog_tv_assistant = R.layout.dialog_tv_assistant;
}
