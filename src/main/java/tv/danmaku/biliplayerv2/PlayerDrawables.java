package tv.danmaku.biliplayerv2;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerDrawables {
    public static final int volumeBackground = R.drawable.volume_background;
    public static final int volumeIcon = R.drawable.volume_icon;
    public static final int volumeMuteIcon = R.drawable.volume_mute_icon;
    public static final int volumeProgress = R.drawable.volume_progress;
}
