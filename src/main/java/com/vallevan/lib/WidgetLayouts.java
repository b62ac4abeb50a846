package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class WidgetLayouts {
    public static final int layout_inline_ad_widget = R.layout.layout_inline_ad_widget;
    public static final int widget_inline_ad = R.layout.widget_inline_ad;
}
