package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CardLayouts {
    public static final int item_child_play_list_card = R.layout.item_child_play_list_card;
    public static final int tab_item_ogv_subzone_hot_play_card = R.layout.tab_item_ogv_subzone_hot_play_card;
    public static final int tab_recycler_view_item_main_other_three_card_item = R.layout.tab_recycler_view_item_main_other_three_card_item;
}
