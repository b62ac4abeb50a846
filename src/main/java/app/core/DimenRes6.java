package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes6 {
    public static final int px_10 = R.dimen.px_10;
    public static final int px_100 = R.dimen.px_100;
    public static final int px_12 = R.dimen.px_12;
    public static final int px_121 = R.dimen.px_121;
    public static final int px_126 = R.dimen.px_126;
    public static final int px_13 = R.dimen.px_13;
    public static final int px_130 = R.dimen.px_130;
    public static final int px_134 = R.dimen.px_134;
    public static final int px_14 = R.dimen.px_14;
    public static final int px_150 = R.dimen.px_150;
    public static final int px_154 = R.dimen.px_154;
    public static final int px_156 = R.dimen.px_156;
    public static final int px_160 = R.dimen.px_160;
    public static final int px_18 = R.dimen.px_18;
    public static final int px_180 = R.dimen.px_180;
    public static final int px_20 = R.dimen.px_20;
    public static final int px_200 = R.dimen.px_200;
    public static final int px_24 = R.dimen.px_24;
    public static final int px_240 = R.dimen.px_240;
    public static final int px_25 = R.dimen.px_25;
    public static final int px_26 = R.dimen.px_26;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_290 = R.dimen.px_290;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_342 = R.dimen.px_342;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_392 = R.dimen.px_392;
    public static final int px_4 = R.dimen.px_4;
    public static final int px_40 = R.dimen.px_40;
    public static final int px_400 = R.dimen.px_400;
    public static final int px_41 = R.dimen.px_41;
    public static final int px_43 = R.dimen.px_43;
    public static final int px_438 = R.dimen.px_438;
    public static final int px_46 = R.dimen.px_46;
    public static final int px_464 = R.dimen.px_464;
    public static final int px_48 = R.dimen.px_48;
    public static final int px_486 = R.dimen.px_486;
    public static final int px_50 = R.dimen.px_50;
    public static final int px_505 = R.dimen.px_505;
    public static final int px_548 = R.dimen.px_548;
    public static final int px_55 = R.dimen.px_55;
    public static final int px_550 = R.dimen.px_550;
    public static final int px_6 = R.dimen.px_6;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_70 = R.dimen.px_70;
    public static final int px_76 = R.dimen.px_76;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_80 = R.dimen.px_80;
    public static final int px_88 = R.dimen.px_88;
    public static final int px_9 = R.dimen.px_9;
    public static final int px_90 = R.dimen.px_90;
}
