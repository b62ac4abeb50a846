package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerResources {
    public static final int bili_app_player_view_closeable_bar = R.layout.bili_app_player_view_closeable_bar;
    public static final int bili_player_controller_simple_input_bar = R.layout.bili_player_controller_simple_input_bar;
    public static final int biliplayer_danmaku_report_item = R.layout.biliplayer_danmaku_report_item;
}
