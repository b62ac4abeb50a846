package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabLayouts {
    public static final int tab_view_dynamic_picture_card = R.layout.tab_view_dynamic_picture_card;
}
