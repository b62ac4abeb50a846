package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIds3 {
    public static final int laser_dialog_close = R.id.laser_dialog_close;
    public static final int laser_dialog_detail = R.id.laser_dialog_detail;
    public static final int laser_dialog_title = R.id.laser_dialog_title;
}
