/*
 * Provides one row of a player menu list, built from a layout with a Lottie playing animation, a
 * title and a badge. The constructors chain into the three-argument form, which inflates the
 * layout and caches the child views. Callers then choose a badge style with bindBadge and start or
 * stop the playing animation with setDotPlaying.
 */
package com.galrator.tv.yst.player.menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bl.PlayerDimens;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.MenuBadgeView;

public class PlayerListItem extends FrameLayout {

    private LottieAnimationView playingFocusAnimation;
    private TextView titleView;
    private MenuBadgeView badgeView;

    public PlayerListItem(Context context) {
        this(context, null);
    }

    public PlayerListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TvUtils.getDimensionPixelSize(PlayerDimens.px_48);
        initViews();
    }

    public void initViews() {
        // attachToRoot is true, so the layout's views become children of this row and the lookups
        // below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.menu_player_list_item, this, true);

        playingFocusAnimation = findViewById(R.id.animation_playing_focus);
        titleView = findViewById(R.id.title);
        badgeView = findViewById(R.id.menuBadge);

        // Turning off clipping lets children such as the animation and badge draw past this row's
        // padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * A null or empty badge hides the view. In a multi-item list, only corner texts containing
     * "出品" or "独家" get the normal badge, and all others get the negation style.
     */
    public void bindBadge(BadgeContent badgeContent, boolean multiple) {
        if (badgeView == null)
            return;

        if (badgeContent == null || badgeContent.isEmpty()) {
            badgeView.setVisibility(View.GONE);
        } else if (multiple) {
            if (badgeContent.cornerText != null && (badgeContent.cornerText.contains("出品") || badgeContent.cornerText.contains("独家"))) {
                badgeView.setBadge(badgeContent);
            } else {
                badgeView.setNegationBadge(badgeContent);
            }
        } else {
            badgeView.setBadge(badgeContent);
        }

    }

    /**
     * The animation is paused while hidden rather than left running, and it shows again when
     * playing turns true.
     */
    public void setDotPlaying(boolean playing) {
        if (playing) {
            playingFocusAnimation.setVisibility(View.VISIBLE);
            playingFocusAnimation.playAnimation();
        } else {
            playingFocusAnimation.setVisibility(View.GONE);
            playingFocusAnimation.pauseAnimation();
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
    }
}
