package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutR {
    public static final int item_scheme_card_for_follow_all = R.layout.item_scheme_card_for_follow_all;
    public static final int tab_my_follow_card_item = R.layout.tab_my_follow_card_item;
}
