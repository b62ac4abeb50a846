/*
 * A horizontal row holding a 16dp icon and a text label, which switches between an unfollowed and
 * a followed look. The constructor reads styled attributes and fills in defaults chosen by style
 * (0, 1 or 2), then builds the two child views. updateState(boolean) sets the text color, icon,
 * label and background, each picked by the same followed flag. Nothing is drawn until updateState
 * runs, either from a caller or from a() once both child views exist.
 */
package com.bilibili.relation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bl.ColorIds;
import bl.DrawableIds;
import bl.StringIds;
import bl.StyleableIds;
import bl.ThemeUtils;

import com.bilibili.magicasakura.widgets.TintLinearLayout;

public class FollowButton extends TintLinearLayout {

    /**
     * Picks the defaults; style 0 gives white text and a pink fill, 1 a pink border, 2 a
     * transparent background and 14sp text; any other value takes the secondary text color with
     * the style-0 backgrounds.
     */
    private int style;
    /**
     * Text and icon tint resource used while not followed; setTextColor replaces it.
     */
    @ColorRes private int textColorRes;
    /**
     * Text and icon tint resource used while followed.
     */
    @ColorRes private int secondaryColorRes;
    @DrawableRes private int unfollowBackgroundRes;
    @DrawableRes private int followBackgroundRes;

    /**
     * Pixel size, already converted, so it is applied with COMPLEX_UNIT_PX.
     */
    @Dimension
    private int textSize;
    /**
     * Only matters when followed; true shows the drawer icon, false hides the icon.
     */
    private boolean group;

    /**
     * Last state passed to updateState, replayed by a() and setTextColor.
     */
    private boolean followed;

    private ImageView iconView;
    private TextView textView;

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Re-applies the stored state after the base a() runs; the null check skips it while the child
     * views are not yet built.
     */
    @Override
    public void a() {
        super.a();
        if (iconView != null && textView != null) {
            updateState(followed);
        }
    }

    @DrawableRes
    private int getBackgroundRes(boolean followed) {
        return followed ? followBackgroundRes : unfollowBackgroundRes;
    }

    /**
     * Unfollowed gives the add icon; followed gives the drawer icon only for group buttons, and
     * null otherwise, which updateState turns into a GONE icon view.
     */
    @Nullable
    private Drawable getIcon(boolean followed) {
        final Drawable ret;
        if (followed) {
            if (group) {
                ret = VectorDrawableCompat.create(getResources(), DrawableIds.ic_vector_general_drawer, null);
            } else {
                ret = null;
            }
        } else {
            ret = VectorDrawableCompat.create(getResources(), DrawableIds.ic_vector_general_add, null);
        }
        return ret;
    }

    @ColorInt
    private int getTextColor(boolean followed) {
        return ThemeUtils.getColor(getContext(), followed ? secondaryColorRes : textColorRes);
    }

    @StringRes
    private int getTextRes(boolean followed) {
        return followed ? StringIds.attention_followed : StringIds.attention_action;
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.FollowButton);
        // Every read and default below sits inside this check, while the child views further down
        // are built either way.
        if (ta != null) {
            group = ta.getBoolean(StyleableIds.FollowButton_fbGroup, false);

            //update textSize
            textSize = ta.getDimensionPixelSize(StyleableIds.FollowButton_fbTextSize, 0);

            style = ta.getInt(StyleableIds.FollowButton_fbStyle, 0);

            //update background
            unfollowBackgroundRes = ta.getResourceId(StyleableIds.FollowButton_fbFollowFalseBg, 0);
            followBackgroundRes = ta.getResourceId(StyleableIds.FollowButton_fbFollowTrueBg, 0);

            // Recycled before the defaults run; from here on only the fields are used.
            ta.recycle();

            if (style == 0) {
                textColorRes = ColorIds.daynight_color_text_button_white;
            } else {
                textColorRes = ColorIds.theme_color_secondary;
            }
            secondaryColorRes = ColorIds.daynight_color_text_supplementary_dark;
            // Zero means the attribute was absent; for example style 2 with a scaled density of
            // 2.0 gives 14sp as 28 px, truncated by the cast.
            if (textSize == 0) {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style == 2 ? 14 : 13, getResources().getDisplayMetrics());
            }
            // A zero resource ID means no background attribute was given, so the style default
            // applies.
            if (unfollowBackgroundRes == 0) {
                if (style == 1) {
                    unfollowBackgroundRes = DrawableIds.shape_rect_r4_pink_border;
                } else if (style == 2) {
                    unfollowBackgroundRes = android.R.color.transparent;
                } else {
                    unfollowBackgroundRes = DrawableIds.shape_rect_r4_pink_fill;
                }
            }
            if (followBackgroundRes == 0) {
                if (style == 2) {
                    followBackgroundRes = android.R.color.transparent;
                } else {
                    followBackgroundRes = DrawableIds.shape_rect_r4_gray_fill;
                }
            }


        }
        //######### For layout #########//
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // At density 3, the icon is 48 px square with a 6 px gap before the text.
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);

        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = margin;
        iconView = new AppCompatImageView(getContext());
        iconView.setLayoutParams(lp);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView = new AppCompatTextView(getContext());
        textView.setLayoutParams(lp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Added icon first, so the icon sits left of the text.
        addView(iconView);
        addView(textView);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void updateState(boolean followed) {
        this.followed = followed;
        final int textColor = getTextColor(followed);
        final Drawable icon = getIcon(followed);
        if (icon == null) {
            iconView.setVisibility(GONE);
        } else {
            // A new drawable from the constant state, then mutate, lets the tint apply to this
            // instance only instead of other drawables loaded from the same resource.
            final Drawable.ConstantState state = icon.getConstantState();
            final Drawable d = DrawableCompat.wrap(state != null ? state.newDrawable() : icon).mutate();
            // The icon takes the same color as the text.
            DrawableCompat.setTint(d, textColor);
            iconView.setImageDrawable(d);
            iconView.setVisibility(VISIBLE);
        }
        textView.setTextColor(textColor);
        textView.setText(getTextRes(followed));
        setBackgroundResource(getBackgroundRes(followed));
    }

    /**
     * A zero resource keeps the current color but still redraws; only the unfollowed color
     * changes.
     */
    public void setTextColor(@ColorRes int textColorRes) {
        if (textColorRes != 0) {
            this.textColorRes = textColorRes;
        }
        updateState(followed);
    }
}
