package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResStrings {
    public static final int video_download_i_known = R.string.video_download_i_known;
    public static final int video_not_download_complete = R.string.video_not_download_complete;
}
