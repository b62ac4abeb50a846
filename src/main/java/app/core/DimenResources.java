package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenResources {
    public static final int px_12 = R.dimen.px_12;
    public static final int px_140 = R.dimen.px_140;
    public static final int px_18 = R.dimen.px_18;
    public static final int px_21 = R.dimen.px_21;
    public static final int px_290 = R.dimen.px_290;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_300 = R.dimen.px_300;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_48 = R.dimen.px_48;
    public static final int px_480 = R.dimen.px_480;
    public static final int px_54 = R.dimen.px_54;
    public static final int px_6 = R.dimen.px_6;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_80 = R.dimen.px_80;
    public static final int px_82 = R.dimen.px_82;
    public static final int px_852 = R.dimen.px_852;
    public static final int px_9 = R.dimen.px_9;
    public static final int px_942 = R.dimen.px_942;
}
