package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class IdRes2 {
    public static final int content_container = R.id.content_container;
    public static final int coupon_description = R.id.coupon_description;
    public static final int cst_rv = R.id.cst_rv;
    public static final int cts_sv_cover = R.id.cts_sv_cover;
    public static final int cts_tv_group_title = R.id.cts_tv_group_title;
    public static final int cts_tv_title = R.id.cts_tv_title;
    public static final int cts_video_play = R.id.cts_video_play;
    public static final int describe_title = R.id.describe_title;
    public static final int fakeview = R.id.fakeview;
    public static final int fans_count = R.id.fans_count;
    public static final int filter_result = R.id.filter_result;
    public static final int filter_rv = R.id.filter_rv;
    public static final int fl_loading_container = R.id.fl_loading_container;
    public static final int fl_root = R.id.fl_root;
    public static final int follow_container = R.id.follow_container;
    public static final int img = R.id.img;
    public static final int index_layer = R.id.index_layer;
    public static final int indicator = R.id.indicator;
    public static final int item_data = R.id.item_data;
    public static final int item_tag = R.id.item_tag;
    public static final int item_title = R.id.item_title;
    public static final int iv_content_cover = R.id.iv_content_cover;
    public static final int iv_qr = R.id.iv_qr;
    public static final int left_region_recycler = R.id.left_region_recycler;
    public static final int llPlayList = R.id.llPlayList;
    public static final int ll_filter = R.id.ll_filter;
    public static final int mCardListRv = R.id.mCardListRv;
    public static final int play_view = R.id.play_view;
    public static final int playerListItemImg = R.id.playerListItemImg;
    public static final int player_lab_container = R.id.player_lab_container;
    public static final int player_menu_second = R.id.player_menu_second;
    public static final int progress = R.id.progress;
    public static final int recycler_view = R.id.recycler_view;
    public static final int right_content_recycler = R.id.right_content_recycler;
    public static final int rvOptions = R.id.rvOptions;
    public static final int rv_channel_list = R.id.rv_channel_list;
    public static final int rv_video_list = R.id.rv_video_list;
    public static final int selected = R.id.selected;
    public static final int setting_item_text = R.id.setting_item_text;
    public static final int shadow = R.id.shadow;
    public static final int sub_title = R.id.sub_title;
    public static final int tag_index_left_edge = R.id.tag_index_left_edge;
    public static final int tag_index_view = R.id.tag_index_view;
    public static final int tag_position = R.id.tag_position;
    public static final int title = R.id.title;
    public static final int toogle_bt = R.id.toogle_bt;
    public static final int tvAdLabel = R.id.tvAdLabel;
    public static final int tvCardRvTitle = R.id.tvCardRvTitle;
    public static final int tvDesc = R.id.tvDesc;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tv_badge = R.id.tv_badge;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_title = R.id.tv_title;
    public static final int tx_filter = R.id.tx_filter;
    public static final int unite_cover_layout = R.id.unite_cover_layout;
    public static final int up_avatar = R.id.up_avatar;
    public static final int up_title = R.id.up_title;
    public static final int ups_root = R.id.ups_root;
    public static final int video_count = R.id.video_count;
    public static final int video_play = R.id.video_play;
    public static final int vp_right_page = R.id.vp_right_page;
    public static final int ystui_btn_follow = R.id.ystui_btn_follow;
    public static final int ystui_btn_playall = R.id.ystui_btn_playall;
    public static final int ystui_btn_space = R.id.ystui_btn_space;
    public static final int ystui_cardlist_left = R.id.ystui_cardlist_left;
    public static final int ystui_cardlist_root = R.id.ystui_cardlist_root;
    public static final int ystui_cardlist_top_container = R.id.ystui_cardlist_top_container;
    public static final int ystui_cardlist_viewpager = R.id.ystui_cardlist_viewpager;
    public static final int ystui_civ_portrait = R.id.ystui_civ_portrait;
    public static final int ystui_iv_follow = R.id.ystui_iv_follow;
    public static final int ystui_space_portrait = R.id.ystui_space_portrait;
    public static final int ystui_text_follow = R.id.ystui_text_follow;
    public static final int ystui_text_playall = R.id.ystui_text_playall;
    public static final int ystui_tv_name = R.id.ystui_tv_name;
}
