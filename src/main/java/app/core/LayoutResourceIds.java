package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutResourceIds {
    public static final int activity_player_lab_root = R.layout.activity_player_lab_root;
    public static final int activity_video_play = R.layout.activity_video_play;
    public static final int play_ticket_tip = R.layout.play_ticket_tip;
}
