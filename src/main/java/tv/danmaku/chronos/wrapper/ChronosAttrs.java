package tv.danmaku.chronos.wrapper;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class ChronosAttrs {
    public static final int[] LimitHeightScrollView = R.styleable.LimitHeightScrollView;
    public static final int LimitHeightScrollView_limitHeight = R.styleable.LimitHeightScrollView_limitHeight;
}
