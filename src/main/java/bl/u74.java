package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class u74 {
    public static final int layout_episode_hint_header = R.layout.layout_episode_hint_header;
}
