package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerStrings {
    public static final int play_init_notice = R.string.play_init_notice;
    public static final int player_page_index_fmt = R.string.player_page_index_fmt;
    public static final int player_switch_player_play_failed_fmt = R.string.player_switch_player_play_failed_fmt;
}
