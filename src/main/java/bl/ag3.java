package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ag3 {
    public static final int back_main = R.id.back_main;
    public static final int back_main_icon = R.id.back_main_icon;
    public static final int back_main_text = R.id.back_main_text;
    public static final int cl_video_title_container = R.id.cl_video_title_container;
    public static final int iv_icon_search = R.id.iv_icon_search;
    public static final int llAllVideoStub = R.id.llAllVideoStub;
    public static final int ll_top_button_group = R.id.ll_top_button_group;
    public static final int ll_video_subtitle_container = R.id.ll_video_subtitle_container;
    public static final int ll_video_top_icon_container = R.id.ll_video_top_icon_container;
    public static final int search_layout = R.id.search_layout;
    public static final int space_subtitle = R.id.space_subtitle;
    public static final int tv_text_search = R.id.tv_text_search;
    public static final int video_title = R.id.video_title;
}
