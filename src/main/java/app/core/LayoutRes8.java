package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes8 {
    public static final int bili_app_player_toast = R.layout.bili_app_player_toast;
}
