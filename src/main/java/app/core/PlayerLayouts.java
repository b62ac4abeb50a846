package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerLayouts {
    public static final int bili_player_child_mode_controller_landscape_fullscreen = R.layout.bili_player_child_mode_controller_landscape_fullscreen;
    public static final int bili_player_decoupling_landscape_fullscreen = R.layout.bili_player_decoupling_landscape_fullscreen;
    public static final int bili_player_empty_layout = R.layout.bili_player_empty_layout;
    public static final int bili_player_new_controller_half_screen = R.layout.bili_player_new_controller_half_screen;
    public static final int bili_player_new_controller_landscape_fullscreen = R.layout.bili_player_new_controller_landscape_fullscreen;
    public static final int bili_player_projection_controller_landscape_fullscreen = R.layout.bili_player_projection_controller_landscape_fullscreen;
    public static final int bili_player_unite_landscape_fullscreen = R.layout.bili_player_unite_landscape_fullscreen;
    public static final int layout_copyright = R.layout.layout_copyright;
    public static final int player_bottom_tip_kid_playlist_resume = R.layout.player_bottom_tip_kid_playlist_resume;
    public static final int player_unite_top_upper = R.layout.player_unite_top_upper;
    public static final int video_url_ad_landscape_fullscreen = R.layout.video_url_ad_landscape_fullscreen;
}
