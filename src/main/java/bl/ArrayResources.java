package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (array) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ArrayResources {
    public static final int player_play_speed = R.array.player_play_speed;
    public static final int player_screen_ratio = R.array.player_screen_ratio;
}
