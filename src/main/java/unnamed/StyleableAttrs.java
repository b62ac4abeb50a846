package unnamed;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class StyleableAttrs {
    public static final int[] MenuItemView = R.styleable.MenuItemView;
    public static final int[] PagerSlidingTabStrip = R.styleable.PagerSlidingTabStrip;
    public static final int[] SharePlatformPanel = R.styleable.SharePlatformPanel;
    public static final int[] SharePlatformView = R.styleable.SharePlatformView;
}
