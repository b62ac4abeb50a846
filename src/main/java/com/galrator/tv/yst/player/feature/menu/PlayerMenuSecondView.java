/*
 * A menu entry with a dot, a title and a badge. setSelected ties the dot's visibility and the
 * title's selected state to this view's selection. setDotBg swaps the dot between a playing and a
 * normal drawable and resizes it to a square of the matching dimension. setBadge hides the badge
 * when there is nothing to show.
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

import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.BadgeView;

public class PlayerMenuSecondView extends FrameLayout {
    protected ImageView dotImage;
    protected TextView label;
    protected BadgeView badgeView;

    public PlayerMenuSecondView(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuSecondView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void initView() {
        // inflate attaches to and returns this view, so clipping is turned off on this FrameLayout
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.player_menu_second_view, this, true);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }
        bindViews();
    }

    public void bindViews() {
        dotImage = findViewById(IdRes2.dot);
        label = findViewById(IdRes2.title);
        badgeView = findViewById(IdRes2.badge);
    }

    /**
     * Returns quietly when the layout has no badge view. A null or empty badge hides it; this
     * method never sets it back to VISIBLE itself, so any non-empty badge is handed to
     * BadgeView.setBadge as is.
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
     * Each branch mutates the dot's existing layout params, setting width and height to the same
     * pixel size so the dot stays square, then reassigns them so the change triggers a new layout
     * pass.
     */
    public void setDotBg(boolean isPlaying) {
        if (isPlaying) {
            dotImage.setBackgroundResource(DrawableRes.dot_playing);
            int width = TvUtils.getDimensionPixelSize(DimenIds.dot_playing_size);
            ViewGroup.LayoutParams layoutParams = dotImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            dotImage.setLayoutParams(layoutParams);
        } else {
            dotImage.setBackgroundResource(DrawableRes.dot_normal);
            int width = TvUtils.getDimensionPixelSize(DimenIds.dot_normal_size);
            ViewGroup.LayoutParams layoutParams = dotImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            dotImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the title's selected state changes here, which its selector styling can react to; the
     * dot is not touched.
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
     * super runs first so isSelected already reports the new state. After that, the dot is shown
     * only while the entry is selected, and the title follows the same flag.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
    }
}
