package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class vg3 {
    public static final int video_player_top_group_for_ogv = R.layout.video_player_top_group_for_ogv;
}
