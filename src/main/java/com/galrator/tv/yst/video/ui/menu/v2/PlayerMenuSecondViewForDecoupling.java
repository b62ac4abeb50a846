/*
 * Second-level player menu item with a dot, a label and a badge whose look follows focus and
 * selection. onFocusChanged and setSelected both make the label bold and fully opaque when the
 * item is focused or selected, and normal at 70% opacity otherwise. Selection also shows or hides
 * the dot. The dot shows a black check while focused and selected and the standard selected
 * drawable otherwise, and setDotBg switches it to a larger playing highlight.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.ColorRes3;
import app.core.DimenRes6;
import app.core.DrawableIds5;
import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.font.TextViewUtilKt;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.BadgeView;

/***
 * 投影/播放抽屉–第二层view UI规范面板
 */
public class PlayerMenuSecondViewForDecoupling extends FrameLayout {
    public PlayerMenuSecondViewForDecoupling(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewForDecoupling(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected ImageView dotView;
    protected TextView textView;
    protected BadgeView badgeView;

    public PlayerMenuSecondViewForDecoupling(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Only Color.BLACK selects the black check. Any other value, such as the pink passed on focus
     * loss, selects the standard drawable.
     */
    private void setDotColor(int color) {
        if (color == Color.BLACK) {
            dotView.setBackgroundResource(DrawableIds5.menu_item_check_black);
        } else {
            dotView.setBackgroundResource(DrawableIds5.menu_item_selected);
        }
    }

    /**
     * Runs from the constructor. The dot and label must exist in the layout, because
     * onFocusChanged and setSelected use them without null checks.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes10.player_menu_second_for_decoupling, this, true);
        dotView = (ImageView) findViewById(IdRes9.dot);
        textView = (TextView) findViewById(IdRes9.text);
        badgeView = (BadgeView) findViewById(IdRes9.play_badge);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Selection keeps the label emphasized even after focus leaves.
        if (focused || isSelected()) {
            TextViewUtilKt.boldStyle(textView);
            textView.setAlpha(1);
            dotView.setAlpha(1);
        } else {
            TextViewUtilKt.normalStyle(textView);
            textView.setAlpha(0.7f);
            dotView.setAlpha(0.7f);
        }

        // Black only when both focused and selected. Losing either one returns the standard
        // drawable.
        if (focused && isSelected()) {
            setDotColor(Color.BLACK);
        } else {
            setDotColor(dotView.getResources().getColor(ColorRes3.pink));
        }
    }

    public void setBadge(BadgeContent badgeContent) {
        if (badgeView == null) {
            return;
        }

        // Null and empty content both hide the badge.
        if (badgeContent == null || badgeContent.isEmpty()) {
            badgeView.setVisibility(GONE);
        } else {
            badgeView.setBadge(badgeContent);
        }
    }

    /**
     * @param playing 子项播放中为高亮状态，
     */
    public void setDotBg(boolean playing) {
        // Both branches edit the dot's existing layout params, which exist because inflation
        // attached the dot to this frame. They then set the params back so the new square size is
        // applied.
        if (playing) {
            dotView.setBackgroundResource(DrawableIds5.ic_player_playing_highlight);
            //高亮UI规范尺寸 36*36
            int highLightHeight = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_36);
            ViewGroup.LayoutParams layoutParams = dotView.getLayoutParams();
            layoutParams.width = highLightHeight;
            layoutParams.height = highLightHeight;
            dotView.setLayoutParams(layoutParams);
        } else {
            dotView.setBackgroundResource(DrawableIds5.menu_item_selected);
            //选中UI规范尺寸 20*20
            int checkedSize = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_20);
            ViewGroup.LayoutParams layoutParams = dotView.getLayoutParams();
            layoutParams.width = checkedSize;
            layoutParams.height = checkedSize;
            dotView.setLayoutParams(layoutParams);
        }
    }

    public void setDotSelected(boolean selected){
        if (dotView != null) {
            // Switches the dot to black when focus is inside this item but never restores the
            // standard drawable. onFocusChanged does that.
            if (hasFocus()) {
                setDotColor(Color.BLACK);
            }
        }
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean visible) {
        if (dotView != null) {
            // GONE rather than INVISIBLE, so the dot frees its space in the layout.
            dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Mirrors onFocusChanged, but reads focus through hasFocus(), which also counts a focused
        // descendant.
        if (selected || hasFocus()) {
            TextViewUtilKt.boldStyle(textView);
            textView.setAlpha(1);
            dotView.setAlpha(1);
        } else {
            TextViewUtilKt.normalStyle(textView);
            textView.setAlpha(0.7f);
            dotView.setAlpha(0.7f);
        }
        // Dot visibility follows selection alone. setDotSelected may then turn the dot black if
        // focus is inside the item.
        setDotVisibility(selected);
        setDotSelected(selected);
    }
}
