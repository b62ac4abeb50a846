package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class VideoViewIds {
    public static final int bg_guide = R.id.bg_guide;
    public static final int bottom_text_guide = R.id.bottom_text_guide;
    public static final int cls_pgc = R.id.cls_pgc;
    public static final int cls_ugc = R.id.cls_ugc;
    public static final int fl_next_ep = R.id.fl_next_ep;
    public static final int img_guide = R.id.img_guide;
    public static final int iv_pgc = R.id.iv_pgc;
    public static final int iv_ugc = R.id.iv_ugc;
    public static final int top_img_guide = R.id.top_img_guide;
    public static final int top_text_guide = R.id.top_text_guide;
    public static final int top_text_guide_latter = R.id.top_text_guide_latter;
    public static final int tv_next_ep_tips = R.id.tv_next_ep_tips;
    public static final int tv_pgc_tips = R.id.tv_pgc_tips;
    public static final int tv_pgc_title = R.id.tv_pgc_title;
    public static final int tv_ugc_tips = R.id.tv_ugc_tips;
    public static final int tv_ugc_title = R.id.tv_ugc_title;
}
