package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class IdResources {
    public static final int barcode = R.id.barcode;
    public static final int error_tip = R.id.error_tip;
    public static final int good_info = R.id.good_info;
    public static final int iv_icon = R.id.iv_icon;
    public static final int ll_good_entrance = R.id.ll_good_entrance;
    public static final int ll_qr = R.id.ll_qr;
    public static final int lv_status = R.id.lv_status;
    public static final int nav_top_bar = R.id.nav_top_bar;
    public static final int qr_error_holder = R.id.qr_error_holder;
    public static final int qr_error_refresh = R.id.qr_error_refresh;
    public static final int qr_loading = R.id.qr_loading;
    public static final int tab_id_loop_picture = R.id.tab_id_loop_picture;
    public static final int tab_tag_visible = R.id.tab_tag_visible;
    public static final int text_container = R.id.text_container;
    public static final int tv_buy = R.id.tv_buy;
    public static final int tv_buy_info = R.id.tv_buy_info;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_price = R.id.tv_price;
    public static final int tv_price_old = R.id.tv_price_old;
    public static final int tv_price_prompt_1 = R.id.tv_price_prompt_1;
    public static final int tv_price_prompt_2 = R.id.tv_price_prompt_2;
}
