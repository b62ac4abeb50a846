/*
 * Holds one drawable resource ID as a static constant.
 */
package app.core;

/**
 * Resource IDs.
 */
public final class DrawableIds10 {

  public static final int dynamic_shape_badge_action_notice_white;

  static {
    dynamic_shape_badge_action_notice_white = 2131231027;
  }

}
