package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResId {
    public static final int avatar = R.id.avatar;
    public static final int cover_image = R.id.cover_image;
    public static final int cts_cls_pgc = R.id.cts_cls_pgc;
    public static final int cts_cls_ugc = R.id.cts_cls_ugc;
    public static final int cts_fl_next_ep = R.id.cts_fl_next_ep;
    public static final int cts_iv_pgc = R.id.cts_iv_pgc;
    public static final int cts_iv_ugc = R.id.cts_iv_ugc;
    public static final int cts_tv_next_ep_tips = R.id.cts_tv_next_ep_tips;
    public static final int cts_tv_pgc_title = R.id.cts_tv_pgc_title;
    public static final int cts_tv_ugc_title = R.id.cts_tv_ugc_title;
    public static final int loading_view = R.id.loading_view;
    public static final int recycler_view = R.id.recycler_view;
    public static final int user_name = R.id.user_name;
    public static final int vip_face_logo = R.id.vip_face_logo;
}
