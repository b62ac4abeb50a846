package bl;

import android.content.Context;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Dimens {
    public static final int couponBannerHeight = R.dimen.couponBannerHeight;
    public static final int couponBannerWidth = R.dimen.couponBannerWidth;
    public static final int puzzle12ItemHeight = R.dimen.puzzle12ItemHeight;
    public static final int puzzle12ItemWidth = R.dimen.puzzle12ItemWidth;
    public static final int puzzle4ItemHeight = R.dimen.puzzle4ItemHeight;
    public static final int puzzle4ItemWidth = R.dimen.puzzle4ItemWidth;
    public static final int puzzle8ItemHeight = R.dimen.puzzle8ItemHeight;
    public static final int puzzle8ItemWidth = R.dimen.puzzle8ItemWidth;
    public static final int puzzle8MiddleHeight = R.dimen.puzzle8MiddleHeight;
    public static final int puzzle8MiddleWidth = R.dimen.puzzle8MiddleWidth;
    public static final int puzzleBaseSize = R.dimen.puzzleBaseSize;
    public static final int puzzleExtraHeight = R.dimen.puzzleExtraHeight;
    public static final int puzzleExtraWidth = R.dimen.puzzleExtraWidth;
    public static final int px_10 = R.dimen.px_10;
    public static final int px_114 = R.dimen.px_114;
    public static final int px_12 = R.dimen.px_12;
    public static final int px_120 = R.dimen.px_120;
    public static final int px_13 = R.dimen.px_13;
    public static final int px_130 = R.dimen.px_130;
    public static final int px_138 = R.dimen.px_138;
    public static final int px_16 = R.dimen.px_16;
    public static final int px_160 = R.dimen.px_160;
    public static final int px_167 = R.dimen.px_167;
    public static final int px_180 = R.dimen.px_180;
    public static final int px_182 = R.dimen.px_182;
    public static final int px_190 = R.dimen.px_190;
    public static final int px_2 = R.dimen.px_2;
    public static final int px_223 = R.dimen.px_223;
    public static final int px_245 = R.dimen.px_245;
    public static final int px_276 = R.dimen.px_276;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_320 = R.dimen.px_320;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_38 = R.dimen.px_38;
    public static final int px_408 = R.dimen.px_408;
    public static final int px_415 = R.dimen.px_415;
    public static final int px_424 = R.dimen.px_424;
    public static final int px_44 = R.dimen.px_44;
    public static final int px_50 = R.dimen.px_50;
    public static final int px_55 = R.dimen.px_55;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_89 = R.dimen.px_89;
    public static final int px_9 = R.dimen.px_9;

    /** Converts dp to pixels with the display density of the given context. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
