package app.tv;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIdRes {
    public static final int video_search_has_copyright = R.id.video_search_has_copyright;
}
