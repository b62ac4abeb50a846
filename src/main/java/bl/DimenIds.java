package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenIds {
    public static final int avatar_border_width = R.dimen.avatar_border_width;
    public static final int bl_space_11 = R.dimen.bl_space_11;
    public static final int bl_space_4 = R.dimen.bl_space_4;
    public static final int checkIconSize = R.dimen.checkIconSize;
    public static final int dotSize = R.dimen.dotSize;
    public static final int dot_normal_size = R.dimen.dot_normal_size;
    public static final int dot_playing_size = R.dimen.dot_playing_size;
    public static final int dot_size = R.dimen.dot_size;
    public static final int dp_w_36 = R.dimen.dp_w_36;
    public static final int dp_w_48 = R.dimen.dp_w_48;
    public static final int eg_content_height = R.dimen.eg_content_height;
    public static final int eg_content_top_margin = R.dimen.eg_content_top_margin;
    public static final int eg_share_content_top_margin = R.dimen.eg_share_content_top_margin;
    public static final int eg_share_title_top_margin = R.dimen.eg_share_title_top_margin;
    public static final int eg_title_top_margin = R.dimen.eg_title_top_margin;
    public static final int external_portrait_size = R.dimen.external_portrait_size;
    public static final int favorite_column_spacing = R.dimen.favorite_column_spacing;
    public static final int favorite_edge_spacing = R.dimen.favorite_edge_spacing;
    public static final int favorite_right_spacing = R.dimen.favorite_right_spacing;
    public static final int favorite_row_spacing = R.dimen.favorite_row_spacing;
    public static final int favorite_title_spacing = R.dimen.favorite_title_spacing;
    public static final int favorite_top_spacing = R.dimen.favorite_top_spacing;
    public static final int fixed_item_height = R.dimen.fixed_item_height;
    public static final int fixed_item_width = R.dimen.fixed_item_width;
    public static final int heroCoverHeight = R.dimen.heroCoverHeight;
    public static final int label_padding_width = R.dimen.label_padding_width;
    public static final int login_icon_size = R.dimen.login_icon_size;
    public static final int logout_icon_size = R.dimen.logout_icon_size;
    public static final int operateCoverHeight = R.dimen.operateCoverHeight;
    public static final int pagerTopPadding = R.dimen.pagerTopPadding;
    public static final int popupCornerRadius = R.dimen.popupCornerRadius;
    public static final int popupImageHeight = R.dimen.popupImageHeight;
    public static final int popupImageMargin = R.dimen.popupImageMargin;
    public static final int popupImageWidth = R.dimen.popupImageWidth;
    public static final int px_1 = R.dimen.px_1;
    public static final int px_1000 = R.dimen.px_1000;
    public static final int px_190 = R.dimen.px_190;
    public static final int px_20 = R.dimen.px_20;
    public static final int px_220 = R.dimen.px_220;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_34 = R.dimen.px_34;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_37 = R.dimen.px_37;
    public static final int px_38 = R.dimen.px_38;
    public static final int px_40 = R.dimen.px_40;
    public static final int px_43 = R.dimen.px_43;
    public static final int px_430 = R.dimen.px_430;
    public static final int px_480 = R.dimen.px_480;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_77 = R.dimen.px_77;
    public static final int px_840 = R.dimen.px_840;
    public static final int px_9 = R.dimen.px_9;
    public static final int px_90 = R.dimen.px_90;
    public static final int qr_code_size = R.dimen.qr_code_size;
    public static final int score_title_text_size = R.dimen.score_title_text_size;
    public static final int special_title_text_size = R.dimen.special_title_text_size;
    public static final int textWidth = R.dimen.textWidth;
    public static final int ticketBannerHeight = R.dimen.ticketBannerHeight;
    public static final int time_table_cover_radius = R.dimen.time_table_cover_radius;
    public static final int upper_item_width = R.dimen.upper_item_width;
}
