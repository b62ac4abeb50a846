package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes2 {
    public static final int card_title_text_size = R.dimen.card_title_text_size;
    public static final int px_1 = R.dimen.px_1;
    public static final int px_10 = R.dimen.px_10;
    public static final int px_100 = R.dimen.px_100;
    public static final int px_1000 = R.dimen.px_1000;
    public static final int px_112 = R.dimen.px_112;
    public static final int px_116 = R.dimen.px_116;
    public static final int px_1180 = R.dimen.px_1180;
    public static final int px_12 = R.dimen.px_12;
    public static final int px_138 = R.dimen.px_138;
    public static final int px_145 = R.dimen.px_145;
    public static final int px_15 = R.dimen.px_15;
    public static final int px_150 = R.dimen.px_150;
    public static final int px_153 = R.dimen.px_153;
    public static final int px_16 = R.dimen.px_16;
    public static final int px_162 = R.dimen.px_162;
    public static final int px_17 = R.dimen.px_17;
    public static final int px_171 = R.dimen.px_171;
    public static final int px_18 = R.dimen.px_18;
    public static final int px_180 = R.dimen.px_180;
    public static final int px_193 = R.dimen.px_193;
    public static final int px_2 = R.dimen.px_2;
    public static final int px_20 = R.dimen.px_20;
    public static final int px_22 = R.dimen.px_22;
    public static final int px_230 = R.dimen.px_230;
    public static final int px_24 = R.dimen.px_24;
    public static final int px_240 = R.dimen.px_240;
    public static final int px_244 = R.dimen.px_244;
    public static final int px_245 = R.dimen.px_245;
    public static final int px_25 = R.dimen.px_25;
    public static final int px_260 = R.dimen.px_260;
    public static final int px_265 = R.dimen.px_265;
    public static final int px_27 = R.dimen.px_27;
    public static final int px_272 = R.dimen.px_272;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_280 = R.dimen.px_280;
    public static final int px_3 = R.dimen.px_3;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_300 = R.dimen.px_300;
    public static final int px_305 = R.dimen.px_305;
    public static final int px_319 = R.dimen.px_319;
    public static final int px_320 = R.dimen.px_320;
    public static final int px_324 = R.dimen.px_324;
    public static final int px_338 = R.dimen.px_338;
    public static final int px_348 = R.dimen.px_348;
    public static final int px_35 = R.dimen.px_35;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_363 = R.dimen.px_363;
    public static final int px_38 = R.dimen.px_38;
    public static final int px_390 = R.dimen.px_390;
    public static final int px_4 = R.dimen.px_4;
    public static final int px_40 = R.dimen.px_40;
    public static final int px_400 = R.dimen.px_400;
    public static final int px_408 = R.dimen.px_408;
    public static final int px_44 = R.dimen.px_44;
    public static final int px_444 = R.dimen.px_444;
    public static final int px_48 = R.dimen.px_48;
    public static final int px_480 = R.dimen.px_480;
    public static final int px_5 = R.dimen.px_5;
    public static final int px_50 = R.dimen.px_50;
    public static final int px_556 = R.dimen.px_556;
    public static final int px_580 = R.dimen.px_580;
    public static final int px_6 = R.dimen.px_6;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_64 = R.dimen.px_64;
    public static final int px_68 = R.dimen.px_68;
    public static final int px_7 = R.dimen.px_7;
    public static final int px_70 = R.dimen.px_70;
    public static final int px_760 = R.dimen.px_760;
    public static final int px_78 = R.dimen.px_78;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_80 = R.dimen.px_80;
    public static final int px_81 = R.dimen.px_81;
    public static final int px_82 = R.dimen.px_82;
    public static final int px_85 = R.dimen.px_85;
    public static final int px_9 = R.dimen.px_9;
    public static final int px_90 = R.dimen.px_90;
}
