package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabIds {
    public static final int iv_cover = R.id.iv_cover;
    public static final int tab_tag_visible = R.id.tab_tag_visible;
}
