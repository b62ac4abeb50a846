package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayListIds {
    public static final int tv_delete_mode_hint = R.id.tv_delete_mode_hint;
    public static final int tv_manage_btn = R.id.tv_manage_btn;
    public static final int tv_play_all = R.id.tv_play_all;
}
