package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class WidgetIds {
    public static final int tv_ad_mark = R.id.tv_ad_mark;
    public static final int tv_ok_tip = R.id.tv_ok_tip;
    public static final int tv_skip_tip = R.id.tv_skip_tip;
}
