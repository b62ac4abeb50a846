/*
 * Second-level player menu item with a dot, a label and a badge that styles itself from focus and
 * selection. onFocusChanged and setSelected both make the label bold, with label and dot fully
 * opaque, when the item is focused or selected, and normal at 70% opacity otherwise. The dot's
 * drawable changes only through setDotBg, and setSelected shows the dot only while the item is
 * selected.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
public class PlayerMenuSecondViewV2 extends FrameLayout {
    public PlayerMenuSecondViewV2(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected ImageView dotView;
    protected TextView textView;
    protected BadgeView badgeView;

    public PlayerMenuSecondViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor. The dot and label must be present in the layout, since
     * onFocusChanged and setSelected use them without null checks.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes10.player_menu_second_v2, this, true);
        dotView = (ImageView) findViewById(IdRes9.dot);
        textView = (TextView) findViewById(IdRes9.text);
        badgeView = (BadgeView) findViewById(IdRes9.play_badge);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // A selected item stays bold and opaque after focus leaves.
        if (focused || isSelected()) {
            TextViewUtilKt.boldStyle(textView);
            textView.setAlpha(1);
            dotView.setAlpha(1);
        } else {
            TextViewUtilKt.normalStyle(textView);
            textView.setAlpha(0.7f);
            dotView.setAlpha(0.7f);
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
     * @param playing 子项播放中为高亮状态；非播放时为选中状态
     */
    public void setDotBg(boolean playing) {
        // Each branch edits the dot's current layout params, which exist because inflation
        // attached the dot to this frame. It then sets them back so the size is applied.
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
        // Passes selection to the label only. The dot's look is left to setDotBg and
        // setDotVisibility.
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean visible) {
        if (dotView != null) {
            dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // hasFocus() also counts a focused child, so an item that is selected or holds focus keeps
        // the emphasized style.
        if (selected || hasFocus()) {
            TextViewUtilKt.boldStyle(textView);
            textView.setAlpha(1);
            dotView.setAlpha(1);
        } else {
            TextViewUtilKt.normalStyle(textView);
            textView.setAlpha(0.7f);
            dotView.setAlpha(0.7f);
        }
        // The dot is shown only while selected, whatever the focus.
        setDotVisibility(selected);
        setDotSelected(selected);
    }
}
