/*
 * A menu entry with a title and a badge. The dot methods only act when dotImage is non-null, and
 * bindViews binds only the title and badge. setDotBg picks a playing or normal drawable and sizes
 * the dot as a square. setBadge hides the badge for null or empty content.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bl.DimenIds;
import bl.DrawableRes;
import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.api.vip.BadgeContent;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.BadgeView;

public class PlayerMenuSecondViewUp extends FrameLayout {
    protected ImageView dotImage;
    protected TextView label;
    protected BadgeView badgeView;


    public PlayerMenuSecondViewUp(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewUp(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuSecondViewUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.player_menu_second_view_up, this, true);
        bindViews();
    }

    public void bindViews() {
        label = findViewById(IdRes2.title);
        badgeView = findViewById(IdRes2.badge);
    }

    /**
     * Returns quietly when no badge view was bound. A null or empty badge hides it, and any other
     * badge goes to BadgeView.setBadge.
     */
    public void setBadge(BadgeContent badge) {
        if (badgeView == null) return;
        if (badge == null || badge.isEmpty()) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setBadge(badge);
        }
    }

    /**
     * Both branches reuse the dot's layout params, set width and height to one pixel size, and
     * reassign them. The non-playing state uses the dot_normal_up drawable with the normal size.
     */
    public void setDotBg(boolean isPlaying) {
        if (dotImage == null) return;
        if (isPlaying) {
            dotImage.setBackgroundResource(DrawableRes.dot_playing);
            int width = TvUtils.getDimensionPixelSize(DimenIds.dot_playing_size);
            ViewGroup.LayoutParams layoutParams = dotImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            dotImage.setLayoutParams(layoutParams);
        } else {
            dotImage.setBackgroundResource(DrawableRes.dot_normal_up);
            int width = TvUtils.getDimensionPixelSize(DimenIds.dot_normal_size);
            ViewGroup.LayoutParams layoutParams = dotImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            dotImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the title's selected state is changed.
     */
    public void setDotSelected(boolean isSelected) {
        if (label != null)
            label.setSelected(isSelected);
    }

    public void setDotVisibility(boolean visible) {
        if (dotImage != null)
            dotImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Only the View selection changes here, and ViewGroup passes it on to the children, so the
     * title's selected state follows without any dot handling.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

}
