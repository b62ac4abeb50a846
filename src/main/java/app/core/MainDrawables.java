package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class MainDrawables {
    public static final int selector_textvh_item_bg = R.drawable.selector_textvh_item_bg;
    public static final int selector_textvh_item_fulltext_bg = R.drawable.selector_textvh_item_fulltext_bg;
    public static final int selector_textvh_item_vip_bg = R.drawable.selector_textvh_item_vip_bg;
}
