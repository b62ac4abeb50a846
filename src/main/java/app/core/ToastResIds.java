/*
 * Int resource ids for notification backgrounds and icons and for one toast shape, kept as public
 * static final fields with no methods.
 */
package app.core;

/**
 * Drawable resource ids.
 */
public final class ToastResIds {

    public static final int notification_action_background = 0x7f080260;
    public static final int notification_bg = 0x7f080261;
    public static final int notification_bg_low = 0x7f080262;
    public static final int notification_bg_low_normal = 0x7f080263;
    public static final int notification_bg_low_pressed = 0x7f080264;
    public static final int notification_bg_normal = 0x7f080265;
    public static final int notification_bg_normal_pressed = 0x7f080266;
    public static final int notification_icon_background = 0x7f080268;
    public static final int notification_template_icon_bg = 0x7f08026a;
    public static final int notification_template_icon_low_bg = 0x7f08026b;
    public static final int notification_tile_bg = 0x7f08026c;
    public static final int notify_panel_notification_icon_bg = 0x7f08026d;
    /**
     * Because it is set in the static block, this field cannot be a switch case label or an
     * annotation value, and callers read it at run time instead of getting an inlined copy.
     */
    public static final int shape_toast_bg;

    // Assigned here, so it is not a compile-time constant.
    static {
        shape_toast_bg = 0x7f080498;
    }
}
