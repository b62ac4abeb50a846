package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabStrings {
    public static final int all_histories_title = R.string.all_histories_title;
    public static final int emptyHistoryTips = R.string.emptyHistoryTips;
}
