package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class BaseDrawables {
    public static final int selector_player_menu_item_ba_stroke5_while = R.drawable.selector_player_menu_item_ba_stroke5_while;
}
