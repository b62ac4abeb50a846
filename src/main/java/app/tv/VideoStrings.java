package app.tv;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class VideoStrings {
    public static final int dialog_buy_mobile_vip_quality = R.string.dialog_buy_mobile_vip_quality;
    public static final int dialog_buy_vip_quality = R.string.dialog_buy_vip_quality;
    public static final int dialog_reminder = R.string.dialog_reminder;
    public static final int dialog_vip_cancel = R.string.dialog_vip_cancel;
    public static final int dialog_vip_confirm = R.string.dialog_vip_confirm;
    public static final int dialog_vip_one_button_confirm = R.string.dialog_vip_one_button_confirm;
    public static final int open_vip = R.string.open_vip;
    public static final int switch_quality_frequently = R.string.switch_quality_frequently;
}
