package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes4 {
    public static final int item_height = R.dimen.item_height;
    public static final int item_width = R.dimen.item_width;
    public static final int list_extra_width = R.dimen.list_extra_width;
    public static final int list_height_with_banner = R.dimen.list_height_with_banner;
    public static final int list_max_height = R.dimen.list_max_height;
    public static final int list_padding = R.dimen.list_padding;
    public static final int list_top_margin = R.dimen.list_top_margin;
    public static final int list_top_margin_with_banner = R.dimen.list_top_margin_with_banner;
    public static final int px_1 = R.dimen.px_1;
    public static final int px_10 = R.dimen.px_10;
    public static final int px_1000 = R.dimen.px_1000;
    public static final int px_12 = R.dimen.px_12;
    public static final int px_120 = R.dimen.px_120;
    public static final int px_140 = R.dimen.px_140;
    public static final int px_148 = R.dimen.px_148;
    public static final int px_17 = R.dimen.px_17;
    public static final int px_179 = R.dimen.px_179;
    public static final int px_18 = R.dimen.px_18;
    public static final int px_180 = R.dimen.px_180;
    public static final int px_20 = R.dimen.px_20;
    public static final int px_230 = R.dimen.px_230;
    public static final int px_25 = R.dimen.px_25;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_288 = R.dimen.px_288;
    public static final int px_29 = R.dimen.px_29;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_316 = R.dimen.px_316;
    public static final int px_32 = R.dimen.px_32;
    public static final int px_320 = R.dimen.px_320;
    public static final int px_34 = R.dimen.px_34;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_4 = R.dimen.px_4;
    public static final int px_40 = R.dimen.px_40;
    public static final int px_402 = R.dimen.px_402;
    public static final int px_412 = R.dimen.px_412;
    public static final int px_42 = R.dimen.px_42;
    public static final int px_428 = R.dimen.px_428;
    public static final int px_438 = R.dimen.px_438;
    public static final int px_46 = R.dimen.px_46;
    public static final int px_48 = R.dimen.px_48;
    public static final int px_480 = R.dimen.px_480;
    public static final int px_5 = R.dimen.px_5;
    public static final int px_50 = R.dimen.px_50;
    public static final int px_51 = R.dimen.px_51;
    public static final int px_54 = R.dimen.px_54;
    public static final int px_57 = R.dimen.px_57;
    public static final int px_6 = R.dimen.px_6;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_600 = R.dimen.px_600;
    public static final int px_64 = R.dimen.px_64;
    public static final int px_650 = R.dimen.px_650;
    public static final int px_68 = R.dimen.px_68;
    public static final int px_72 = R.dimen.px_72;
    public static final int px_73 = R.dimen.px_73;
    public static final int px_74 = R.dimen.px_74;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_81 = R.dimen.px_81;
    public static final int px_82 = R.dimen.px_82;
    public static final int px_85 = R.dimen.px_85;
    public static final int px_9 = R.dimen.px_9;
    public static final int px_90 = R.dimen.px_90;
    public static final int px_920 = R.dimen.px_920;
    public static final int px_95 = R.dimen.px_95;
    public static final int qrcode_size = R.dimen.qrcode_size;
    public static final int special_qrcode_size = R.dimen.special_qrcode_size;
}
