package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerStrings {
    public static final int Player_options_title_action_loop = R.string.Player_options_title_action_loop;
    public static final int Player_options_title_action_next = R.string.Player_options_title_action_next;
    public static final int Player_options_title_action_next_loop = R.string.Player_options_title_action_next_loop;
    public static final int Player_options_title_action_pause = R.string.Player_options_title_action_pause;
    public static final int auth_failed = R.string.auth_failed;
    public static final int player_number_unit_a_hundred_million = R.string.player_number_unit_a_hundred_million;
    public static final int player_number_unit_ten_thousand = R.string.player_number_unit_ten_thousand;
    public static final int sorry_no_time_come_out = R.string.sorry_no_time_come_out;
}
