package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerDrawableRes {
    public static final int shape_roundrect_player_black = R.drawable.shape_roundrect_player_black;
}
