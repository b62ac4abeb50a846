package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (integer) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DanmakuConfigIds {
    public static final int config_danmaku_fly_duration = R.integer.config_danmaku_fly_duration;
    public static final int config_danmaku_large_character_per_column = R.integer.config_danmaku_large_character_per_column;
    public static final int config_danmaku_max_danmaku_on_screen = R.integer.config_danmaku_max_danmaku_on_screen;
}
