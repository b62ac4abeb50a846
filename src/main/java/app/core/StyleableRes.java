package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class StyleableRes {
    public static final int[] IconTextButton = R.styleable.IconTextButton;
    public static final int IconTextButton_itb_icon = R.styleable.IconTextButton_itb_icon;
    public static final int IconTextButton_itb_iconPaddingBottom = R.styleable.IconTextButton_itb_iconPaddingBottom;
    public static final int IconTextButton_itb_iconPaddingEnd = R.styleable.IconTextButton_itb_iconPaddingEnd;
    public static final int IconTextButton_itb_iconPaddingStart = R.styleable.IconTextButton_itb_iconPaddingStart;
    public static final int IconTextButton_itb_iconPaddingTop = R.styleable.IconTextButton_itb_iconPaddingTop;
    public static final int IconTextButton_itb_iconSize = R.styleable.IconTextButton_itb_iconSize;
    public static final int IconTextButton_itb_iconTextSpacing = R.styleable.IconTextButton_itb_iconTextSpacing;
    public static final int IconTextButton_itb_text = R.styleable.IconTextButton_itb_text;
    public static final int IconTextButton_itb_textColor = R.styleable.IconTextButton_itb_textColor;
    public static final int IconTextButton_itb_textSize = R.styleable.IconTextButton_itb_textSize;
}
