package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenResources {
    public static final int px_1000 = R.dimen.px_1000;
    public static final int px_112 = R.dimen.px_112;
    public static final int px_19 = R.dimen.px_19;
    public static final int px_20 = R.dimen.px_20;
    public static final int px_296 = R.dimen.px_296;
    public static final int px_30 = R.dimen.px_30;
    public static final int px_31 = R.dimen.px_31;
    public static final int px_32 = R.dimen.px_32;
    public static final int px_322 = R.dimen.px_322;
    public static final int px_368 = R.dimen.px_368;
    public static final int px_397 = R.dimen.px_397;
    public static final int px_41 = R.dimen.px_41;
    public static final int px_44 = R.dimen.px_44;
    public static final int px_480 = R.dimen.px_480;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_90 = R.dimen.px_90;
}
