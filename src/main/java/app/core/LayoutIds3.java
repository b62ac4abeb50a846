package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutIds3 {
    public static final int laser_toast_activity = R.layout.laser_toast_activity;
}
