package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class qe3 {
    public static final int video_layout_top_layout_static = R.layout.video_layout_top_layout_static;
}
