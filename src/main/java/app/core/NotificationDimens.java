/*
 * Declares int fields named after notification and compat dimensions, all set to the same value.
 * They are public, static and not final, so any code can read or reassign them, and a change to
 * one leaves the others as they were.
 */
package app.core;

public class NotificationDimens {
  public static int notification_right_icon_size = 0x7F010001;
  public static int notification_large_icon_height = 0x7F010001;
  public static int notification_large_icon_width = 0x7F010001;
  public static int notification_small_icon_background_padding = 0x7F010001;

  /**
   * Compat button and control entries share the same initial value as the notification entries.
   */
  public static int compat_button_inset_horizontal_material = 0x7F010001;
  public static int compat_button_inset_vertical_material = 0x7F010001;
  public static int compat_button_padding_horizontal_material = 0x7F010001;
  public static int compat_button_padding_vertical_material = 0x7F010001;
  public static int compat_control_corner_material = 0x7F010001;

  public static int compat_notification_large_icon_max_height = 0x7F010001;
  public static int compat_notification_large_icon_max_width = 0x7F010001;

  /**
   * The remaining notification entries also start at that one shared value.
   */
  public static int notification_action_icon_size = 0x7F010001;
  public static int notification_action_text_size = 0x7F010001;
  public static int notification_big_circle_margin = 0x7F010001;
  public static int notification_content_margin_start = 0x7F010001;
  public static int notification_main_column_padding_top = 0x7F010001;
  public static int notification_media_narrow_margin = 0x7F010001;
  public static int notification_right_side_padding_top = 0x7F010001;
  public static int notification_small_icon_size_as_large = 0x7F010001;
  public static int notification_subtext_size = 0x7F010001;
  public static int notification_top_pad = 0x7F010001;
  public static int notification_top_pad_large_text = 0x7F010001;
}
