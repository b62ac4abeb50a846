package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CardDrawables {
    public static final int bg_child_small_card_shape = R.drawable.bg_child_small_card_shape;
}
