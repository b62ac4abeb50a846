package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerWidgetIds {
    public static final int player_widget_back = R.id.player_widget_back;
    public static final int player_widget_danmaku_send = R.id.player_widget_danmaku_send;
    public static final int player_widget_play = R.id.player_widget_play;
    public static final int player_widget_quality = R.id.player_widget_quality;
    public static final int player_widget_screen_toggle = R.id.player_widget_screen_toggle;
    public static final int player_widget_timer = R.id.player_widget_timer;
    public static final int player_widget_tips_title = R.id.player_widget_tips_title;
    public static final int player_widget_title = R.id.player_widget_title;
}
