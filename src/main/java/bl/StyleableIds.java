package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class StyleableIds {
    public static final int[] EGItemView = R.styleable.EGItemView;
    public static final int EGItemView_egLayout = R.styleable.EGItemView_egLayout;
    public static final int EGItemView_isPortrait = R.styleable.EGItemView_isPortrait;
    public static final int[] EgSportItemView = R.styleable.EgSportItemView;
    public static final int EgSportItemView_fixedSize = R.styleable.EgSportItemView_fixedSize;
    public static final int EgSportItemView_layoutRes = R.styleable.EgSportItemView_layoutRes;
    public static final int[] FollowButton = R.styleable.FollowButton;
    public static final int FollowButton_fbFollowFalseBg = R.styleable.FollowButton_fbFollowFalseBg;
    public static final int FollowButton_fbFollowTrueBg = R.styleable.FollowButton_fbFollowTrueBg;
    public static final int FollowButton_fbGroup = R.styleable.FollowButton_fbGroup;
    public static final int FollowButton_fbStyle = R.styleable.FollowButton_fbStyle;
    public static final int FollowButton_fbTextSize = R.styleable.FollowButton_fbTextSize;
    public static final int[] TV_FOCUS_CUSTOM_VIEW = R.styleable.TV_FOCUS_CUSTOM_VIEW;
    public static final int TV_FOCUS_CUSTOM_VIEW_GAIN_FOCUS_CUSTOM = R.styleable.TV_FOCUS_CUSTOM_VIEW_GAIN_FOCUS_CUSTOM;
}
