package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewResourceIds {
    public static final int confirm_view = R.id.confirm_view;
    public static final int lab_case_title = R.id.lab_case_title;
    public static final int lab_countdown = R.id.lab_countdown;
    public static final int lab_video_root = R.id.lab_video_root;
    public static final int new_guide = R.id.new_guide;
    public static final int preview_play_tip_left = R.id.preview_play_tip_left;
    public static final int preview_play_tip_right = R.id.preview_play_tip_right;
}
