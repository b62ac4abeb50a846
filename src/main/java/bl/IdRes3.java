package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class IdRes3 {
    public static final int cts_v_frame = R.id.cts_v_frame;
    public static final int game_1 = R.id.game_1;
    public static final int game_2 = R.id.game_2;
    public static final int game_3 = R.id.game_3;
    public static final int game_more = R.id.game_more;
    public static final int image_layout1 = R.id.image_layout1;
    public static final int image_layout2 = R.id.image_layout2;
    public static final int image_layout3 = R.id.image_layout3;
    public static final int image_layout4 = R.id.image_layout4;
    public static final int img = R.id.img;
    public static final int img1 = R.id.img1;
    public static final int img2 = R.id.img2;
    public static final int img3 = R.id.img3;
    public static final int img4 = R.id.img4;
    public static final int iv_recommend = R.id.iv_recommend;
    public static final int iv_title_icon = R.id.iv_title_icon;
    public static final int iv_title_text = R.id.iv_title_text;
    public static final int ll_title_cover = R.id.ll_title_cover;
    public static final int loading_view_content = R.id.loading_view_content;
    public static final int main_play_view = R.id.main_play_view;
    public static final int movie_cover = R.id.movie_cover;
    public static final int position = R.id.position;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rl_portrait = R.id.rl_portrait;
    public static final int rv_my = R.id.rv_my;
    public static final int rv_pgc = R.id.rv_pgc;
    public static final int rv_up = R.id.rv_up;
    public static final int sdv_portrait = R.id.sdv_portrait;
    public static final int sub_content_tag = R.id.sub_content_tag;
    public static final int sv_root = R.id.sv_root;
    public static final int text = R.id.text;
    public static final int title1 = R.id.title1;
    public static final int title2 = R.id.title2;
    public static final int title3 = R.id.title3;
    public static final int title4 = R.id.title4;
    public static final int topic_video_layout = R.id.topic_video_layout;
    public static final int tv_badge_1 = R.id.tv_badge_1;
    public static final int tv_badge_2 = R.id.tv_badge_2;
    public static final int tv_badge_3 = R.id.tv_badge_3;
    public static final int tv_badge_4 = R.id.tv_badge_4;
    public static final int tv_group_title = R.id.tv_group_title;
    public static final int tv_msg_subtitle = R.id.tv_msg_subtitle;
    public static final int tv_msg_title = R.id.tv_msg_title;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_pgc_title = R.id.tv_pgc_title;
    public static final int tv_recommend = R.id.tv_recommend;
    public static final int tv_up_title = R.id.tv_up_title;
    public static final int view_more_layout = R.id.view_more_layout;
}
