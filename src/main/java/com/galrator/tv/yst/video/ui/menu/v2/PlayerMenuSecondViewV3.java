/*
 * Second-level player menu item whose layout comes from getLayoutRes, so subclasses can reuse its
 * behavior with another layout and add views by overriding initView. Focus and selection make the
 * label bold. The dot shows a black check while the item is focused and selected, and the standard
 * selected drawable otherwise. updateBadge sizes the badge image by badge state, and for a
 * selected item with a focus image it shows that image instead. setDotBg switches the dot between
 * the playing highlight and the selected drawable.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.font.TextViewUtilKt;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.BadgeView;

/***
 * 投影/播放抽屉–第二层view UI规范面板
 */
public class PlayerMenuSecondViewV3 extends FrameLayout {
    public PlayerMenuSecondViewV3(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewV3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected ImageView dotView;
    protected TextView textView;
    protected BadgeView badgeView;

    public PlayerMenuSecondViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Any color other than Color.BLACK, such as the pink used on focus loss, falls back to the
     * standard drawable.
     */
    private void setDotColor(int color) {
        if (color == Color.BLACK) {
            dotView.setBackgroundResource(DrawableIds5.menu_item_check_black);
        } else {
            dotView.setBackgroundResource(DrawableIds5.menu_item_selected);
        }
    }

    /**
     * Called from the constructor through initView, before subclass fields are initialized, so
     * overrides must not read subclass fields. The shown subclasses return constants.
     */
    public int getLayoutRes(){
        return LayoutRes10.player_menu_second_v3;
    }

    /**
     * Public and run from the constructor. Subclass overrides call super first, so the base views
     * exist before they look up their own.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, true);
        dotView = (ImageView) findViewById(IdRes9.dot);
        textView = (TextView) findViewById(IdRes9.text);
        badgeView = (BadgeView) findViewById(IdRes9.play_badge);
    }

    public void updateBadge(BadgeContent badgeContent, boolean selected) {
        if (badgeView == null) {
            return;
        }
        // Null or empty content hides the badge and leaves the image size unchanged.
        if (badgeContent == null || badgeContent.isEmpty()) {
            badgeView.setVisibility(GONE);
        } else {
            SimpleDraweeView badgeImage = badgeView.findViewById(IdRes9.badge_image);
            // All states use the px_26 height. State 1 uses the px_60 width and state 2 the px_76
            // width, while any other state keeps the layout's width.
            if (badgeContent.state == 1) {
                badgeImage.getLayoutParams().height = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_26);
                badgeImage.getLayoutParams().width = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_60);
            } else if (badgeContent.state == 2) {
                badgeImage.getLayoutParams().height = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_26);
                badgeImage.getLayoutParams().width = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_76);
            } else {
                badgeImage.getLayoutParams().height = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_26);
            }
            // A selected item with a non-empty focus image gets a new BadgeContent carrying only
            // that image as its corner image. Its other fields stay at their defaults.
            if (selected && !TextUtils.isEmpty(badgeContent.cornerImageFocus)) {
                BadgeContent badgeFocus = new BadgeContent();
                badgeFocus.cornerImage = badgeContent.cornerImageFocus;
                badgeView.setBadge(badgeFocus);
            } else {
                badgeView.setBadge(badgeContent);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only font weight changes here. Opacity is left as laid out.
        if (focused || isSelected()) {
            TextViewUtilKt.boldStyle(textView);
        } else {
            TextViewUtilKt.normalStyle(textView);
        }

        // The black check appears only while focused and selected. Every other combination returns
        // the standard drawable.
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
        // Both branches edit the dot's existing layout params and set them back so the new square
        // size is laid out.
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
            //选中UI规范尺寸 30*30
            int checkedSize = TvUtils.INSTANCE.getDimensionPixelSize(DimenRes6.px_30);
            ViewGroup.LayoutParams layoutParams = dotView.getLayoutParams();
            layoutParams.width = checkedSize;
            layoutParams.height = checkedSize;
            dotView.setLayoutParams(layoutParams);
        }
    }


    public void setDotSelected(boolean selected){
        if (dotView != null) {
            // Turns the dot black when focus is inside the item but never reverts it.
            // onFocusChanged handles the return.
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
            dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Bold while selected or while focus is inside this item.
        if (selected || hasFocus()) {
            TextViewUtilKt.boldStyle(textView);
        } else {
            TextViewUtilKt.normalStyle(textView);
        }
        // The dot is shown only while selected. setDotSelected may then turn it black if the item
        // holds focus.
        setDotVisibility(selected);
        setDotSelected(selected);
    }
}
