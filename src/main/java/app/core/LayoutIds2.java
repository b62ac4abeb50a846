package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutIds2 {
    public static final int activity_pay = R.layout.activity_pay;
    public static final int activity_pay_class = R.layout.activity_pay_class;
    public static final int activity_pay_tvod = R.layout.activity_pay_tvod;
    public static final int activity_pay_v2 = R.layout.activity_pay_v2;
    public static final int activity_pay_v2_tvod = R.layout.activity_pay_v2_tvod;
    public static final int activity_vip = R.layout.activity_vip;
    public static final int activity_vip_agreement = R.layout.activity_vip_agreement;
    public static final int activity_vip_half_screen = R.layout.activity_vip_half_screen;
    public static final int activity_vip_half_screen_h5 = R.layout.activity_vip_half_screen_h5;
    public static final int activity_vip_half_screen_with_new = R.layout.activity_vip_half_screen_with_new;
    public static final int activity_vip_redeem = R.layout.activity_vip_redeem;
    public static final int activity_vip_super_point = R.layout.activity_vip_super_point;
    public static final int dialog_buy_recommend = R.layout.dialog_buy_recommend;
    public static final int dialog_buy_toast = R.layout.dialog_buy_toast;
    public static final int dialog_vip_renew_halfscreen = R.layout.dialog_vip_renew_halfscreen;
    public static final int fragment_vip_super_point_rule = R.layout.fragment_vip_super_point_rule;
    public static final int item_benefit = R.layout.item_benefit;
    public static final int item_vip_buy_extra = R.layout.item_vip_buy_extra;
    public static final int item_vip_buy_ogv = R.layout.item_vip_buy_ogv;
    public static final int item_vip_price_new_version = R.layout.item_vip_price_new_version;
    public static final int item_vip_price_new_version2 = R.layout.item_vip_price_new_version2;
    public static final int item_vip_super_point_focused = R.layout.item_vip_super_point_focused;
    public static final int item_vip_super_point_unfocus = R.layout.item_vip_super_point_unfocus;
    public static final int pay_big_card_item = R.layout.pay_big_card_item;
    public static final int pay_big_card_item_tvod = R.layout.pay_big_card_item_tvod;
    public static final int pay_small_card_item = R.layout.pay_small_card_item;
    public static final int pay_small_card_item_tvod = R.layout.pay_small_card_item_tvod;
    public static final int pay_toast = R.layout.pay_toast;
    public static final int view_vip = R.layout.view_vip;
    public static final int view_vip_new = R.layout.view_vip_new;
    public static final int view_viprenew_card_item = R.layout.view_viprenew_card_item;
    public static final int view_viprenew_cards = R.layout.view_viprenew_cards;
    public static final int vip_big_card_item = R.layout.vip_big_card_item;
    public static final int vip_big_card_item_tvod = R.layout.vip_big_card_item_tvod;
    public static final int vip_dialog_red_envelop = R.layout.vip_dialog_red_envelop;
    public static final int vip_large_card_item = R.layout.vip_large_card_item;
    public static final int vip_large_card_item_benefits = R.layout.vip_large_card_item_benefits;
    public static final int vip_large_card_item_tvod = R.layout.vip_large_card_item_tvod;
    public static final int vip_recycler_view_item_benefits_card = R.layout.vip_recycler_view_item_benefits_card;
    public static final int vip_recycler_view_item_bottom_button_layout = R.layout.vip_recycler_view_item_bottom_button_layout;
    public static final int vip_recycler_view_item_content_rv = R.layout.vip_recycler_view_item_content_rv;
    public static final int vip_recycler_view_item_hot_card_item = R.layout.vip_recycler_view_item_hot_card_item;
    public static final int vip_recycler_view_item_membership_benefits_rv = R.layout.vip_recycler_view_item_membership_benefits_rv;
    public static final int vip_recycler_view_item_ranking_card_item = R.layout.vip_recycler_view_item_ranking_card_item;
    public static final int vip_small_card_item = R.layout.vip_small_card_item;
    public static final int vip_small_card_item_tvod = R.layout.vip_small_card_item_tvod;
    public static final int widget_monthly_payment = R.layout.widget_monthly_payment;
    public static final int widget_monthly_payment_new = R.layout.widget_monthly_payment_new;
    public static final int ystui_dialog_fragment_vip_stay = R.layout.ystui_dialog_fragment_vip_stay;
    public static final int ystui_dialog_pay_point_finish = R.layout.ystui_dialog_pay_point_finish;
    public static final int ystvip_dialog_fragment_vip_login_prompt = R.layout.ystvip_dialog_fragment_vip_login_prompt;
}
