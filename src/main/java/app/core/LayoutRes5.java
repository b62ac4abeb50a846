package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes5 {
    public static final int activity_new_player_v2 = R.layout.activity_new_player_v2;
    public static final int activity_projection_entry = R.layout.activity_projection_entry;
}
