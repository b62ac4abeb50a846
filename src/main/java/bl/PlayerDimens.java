package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerDimens {
    public static final int player_danmaku_input_options_color_radio_btn_margin = R.dimen.player_danmaku_input_options_color_radio_btn_margin;
    public static final int px_48 = R.dimen.px_48;
}
