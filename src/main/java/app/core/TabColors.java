package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabColors {
    public static final int tab_esport_channel_item_more_title_selector = R.color.tab_esport_channel_item_more_title_selector;
}
