package com.vallevan.cts;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenIds {
    public static final int feedItemSpace = R.dimen.feedItemSpace;
    public static final int feedListPadding = R.dimen.feedListPadding;
    public static final int feedScrollOffset = R.dimen.feedScrollOffset;
    public static final int video_line_end_offset = R.dimen.video_line_end_offset;
    public static final int video_line_margin = R.dimen.video_line_margin;
    public static final int video_line_width = R.dimen.video_line_width;
}
