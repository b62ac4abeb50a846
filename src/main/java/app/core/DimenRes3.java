package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes3 {
    public static final int list_item_offset = R.dimen.list_item_offset;
    public static final int prompt_top_offset = R.dimen.prompt_top_offset;
    public static final int px_10 = R.dimen.px_10;
    public static final int px_1000 = R.dimen.px_1000;
    public static final int px_1167 = R.dimen.px_1167;
    public static final int px_12 = R.dimen.px_12;
    public static final int px_18 = R.dimen.px_18;
    public static final int px_191 = R.dimen.px_191;
    public static final int px_2 = R.dimen.px_2;
    public static final int px_216 = R.dimen.px_216;
    public static final int px_22 = R.dimen.px_22;
    public static final int px_221 = R.dimen.px_221;
    public static final int px_230 = R.dimen.px_230;
    public static final int px_24 = R.dimen.px_24;
    public static final int px_240 = R.dimen.px_240;
    public static final int px_248 = R.dimen.px_248;
    public static final int px_251 = R.dimen.px_251;
    public static final int px_268 = R.dimen.px_268;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_3 = R.dimen.px_3;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_34 = R.dimen.px_34;
    public static final int px_35 = R.dimen.px_35;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_379 = R.dimen.px_379;
    public static final int px_382 = R.dimen.px_382;
    public static final int px_392 = R.dimen.px_392;
    public static final int px_4 = R.dimen.px_4;
    public static final int px_40 = R.dimen.px_40;
    public static final int px_400 = R.dimen.px_400;
    public static final int px_408 = R.dimen.px_408;
    public static final int px_426 = R.dimen.px_426;
    public static final int px_442 = R.dimen.px_442;
    public static final int px_48 = R.dimen.px_48;
    public static final int px_58 = R.dimen.px_58;
    public static final int px_600 = R.dimen.px_600;
    public static final int px_604 = R.dimen.px_604;
    public static final int px_658 = R.dimen.px_658;
    public static final int px_70 = R.dimen.px_70;
    public static final int px_75 = R.dimen.px_75;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_81 = R.dimen.px_81;
    public static final int px_85 = R.dimen.px_85;
    public static final int px_94 = R.dimen.px_94;
}
