package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerTabResourceIds {
    public static final int ic_player_back = R.drawable.ic_player_back;
    public static final int titlebar_item_bg = R.drawable.titlebar_item_bg;
}
