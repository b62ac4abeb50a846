package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ChronosIds {
    public static final int background = R.id.background;
    public static final int barrier = R.id.barrier;
    public static final int confirm_iv = R.id.confirm_iv;
    public static final int confirm_tv = R.id.confirm_tv;
    public static final int container = R.id.container;
    public static final int edit_text = R.id.edit_text;
    public static final int nav_top_bar = R.id.nav_top_bar;
    public static final int tag_chronos_focus = R.id.tag_chronos_focus;
}
