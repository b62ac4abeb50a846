/*
 * A menu entry whose dot is drawn by two Lottie animations. When selected, focusDotAnimation is
 * shown if the view has focus and dotAnimation if it does not; when unselected, both are hidden
 * and paused. setSelected chooses the branch through isFocused, setDotFocus switches between the
 * two on focus changes, and setDotBg plays or pauses dotAnimation for the playback state.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bl.IdRes2;
import bl.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.MenuBadgeView;

public class PlayerMenuSecondViewPgc extends FrameLayout {
    private TextView label;
    private LottieAnimationView dotAnimation;
    private LottieAnimationView focusDotAnimation;
    private MenuBadgeView badgeView;

    public PlayerMenuSecondViewPgc(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewPgc(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuSecondViewPgc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.player_menu_second_view_pgc, this, true);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }
        dotAnimation = findViewById(IdRes2.dot_animation);
        focusDotAnimation = findViewById(IdRes2.focus_dot_animation);
        label = findViewById(IdRes2.title);
        badgeView = findViewById(IdRes2.badge);
    }

    /**
     * Changes playback only, not visibility, so calling this does not reveal a hidden dot.
     */
    public void setDotBg(boolean isPlaying) {
        if (isPlaying) {
            dotAnimation.playAnimation();
        }else {
            dotAnimation.pauseAnimation();
        }
    }

    /**
     * Example: when the entry is selected and gains focus, dotAnimation is hidden and paused while
     * focusDotAnimation is shown and played; the reverse happens on focus loss. When the entry is
     * unselected, both are hidden, but their playback is left unchanged.
     */
    public void setDotFocus(boolean isFocus) {
        if (isSelected()) {
            if (isFocus) {
                dotAnimation.setVisibility(GONE);
                focusDotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.playAnimation();
                dotAnimation.pauseAnimation();
            }else {
                dotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.setVisibility(GONE);
                dotAnimation.playAnimation();
                focusDotAnimation.pauseAnimation();
            }
        }else {
            dotAnimation.setVisibility(GONE);
            focusDotAnimation.setVisibility(GONE);
        }
    }

    /**
     * This is the focused case. It shows or hides the focus animation according to the flag and
     * always hides and pauses dotAnimation.
     */
    public void setDotSelected(boolean isSelected) {
        if (isSelected) {
            if (focusDotAnimation != null) {
                focusDotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.playAnimation();
            }
        }else {
            if (focusDotAnimation != null) {
                focusDotAnimation.setVisibility(GONE);
                focusDotAnimation.pauseAnimation();
            }
        }
        if (dotAnimation != null) {
            dotAnimation.setVisibility(GONE);
            dotAnimation.pauseAnimation();
        }
        if (label != null)
            label.setSelected(isSelected);
    }

    /**
     * Both animations get the same visibility here. The call that follows in setSelected then
     * hides whichever one does not fit the current focus.
     */
    public void setDotVisibility(boolean visible) {
        if (focusDotAnimation != null)
            focusDotAnimation.setVisibility(visible ? VISIBLE : GONE);
        if (dotAnimation != null)
            dotAnimation.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * This is the unfocused counterpart of setDotSelected. It shows or hides dotAnimation
     * according to the flag and always hides and pauses the focus animation.
     */
    public void setFocusDotSelected(boolean isSelected) {
        if (isSelected) {
            if (dotAnimation != null) {
                dotAnimation.setVisibility(VISIBLE);
                dotAnimation.playAnimation();
            }
        }else {
            if (dotAnimation != null) {
                dotAnimation.setVisibility(GONE);
                dotAnimation.pauseAnimation();
            }
        }
        if (focusDotAnimation != null) {
            focusDotAnimation.setVisibility(GONE);
            focusDotAnimation.pauseAnimation();
        }
        if (label != null)
            label.setSelected(isSelected);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
        // The focus state at the moment of selection decides which of the two animations remains
        // visible.
        if (isFocused()) {
            setDotSelected(selected);
        }else {
            setFocusDotSelected(selected);
        }
    }

    /**
     * Delegating to super keeps the default ViewGroup behaviour of passing the selected state on
     * to each child.
     */
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }
}
