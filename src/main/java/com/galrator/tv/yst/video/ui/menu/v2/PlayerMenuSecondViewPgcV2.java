/*
 * A menu entry view that inflates player_menu_second_pgc_v2 into itself and keeps references to a
 * title, two Lottie dots, a badge and a container layout. Focus and selection together set its
 * look. Either one makes the title bold and at full opacity. Which dot is visible depends on both
 * whether the entry is selected and whether it holds focus. setSelected calls the dot helpers in a
 * fixed order, so the later call overrides the visibility set by the earlier one.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.font.TextViewUtilKt;
import com.galrator.tv.yst.video.R;
import com.galrator.tv.yst.widget.MenuBadgeView;

public class PlayerMenuSecondViewPgcV2 extends FrameLayout {
    private TextView titleText;
    private LottieAnimationView focusDot;
    private LottieAnimationView bgDot;
    private MenuBadgeView playBadge;
    protected LinearLayout epgLayout;

    public PlayerMenuSecondViewPgcV2(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewPgcV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the child references are set before any method below
     * runs on a constructed instance.
     */
    public PlayerMenuSecondViewPgcV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // attachToRoot true puts the layout's children inside this FrameLayout, which is why the
        // findViewById calls below find them on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.player_menu_second_pgc_v2, this, true);
        bgDot = findViewById(R.id.animation_playing);
        focusDot = findViewById(R.id.animation_focus);
        titleText = findViewById(R.id.text);
        playBadge = findViewById(R.id.play_badge);
        epgLayout = findViewById(R.id.epg_linearlayout);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Selection keeps the emphasized style even after focus leaves; setSelected applies the
        // same rule, checking focus in turn.
        if (gainFocus || isSelected()) {
            TextViewUtilKt.boldStyle(titleText);
            titleText.setAlpha(1f);
            bgDot.setAlpha(1f);
        } else {
            TextViewUtilKt.normalStyle(titleText);
            // The title and background dot drop to 0.7 alpha only when the entry is neither
            // focused nor selected.
            titleText.setAlpha(0.7f);
            bgDot.setAlpha(0.7f);
        }
    }

    /**
     * Only starts or pauses the background dot's animation; visibility is left to the other dot
     * methods.
     */
    public void setDotBg(boolean isPlaying) {
        if (isPlaying) {
            bgDot.playAnimation();
        } else {
            bgDot.pauseAnimation();
        }
    }

    public void setDotFocus(boolean isFocus) {
        // An unselected entry shows neither dot, and their animations are left in whatever state
        // they were in.
        if (isSelected()) {
            if (isFocus) {
                bgDot.setVisibility(GONE);
                focusDot.setVisibility(VISIBLE);
                focusDot.playAnimation();
                bgDot.pauseAnimation();
            } else {
                bgDot.setVisibility(VISIBLE);
                focusDot.setVisibility(GONE);
                bgDot.playAnimation();
                focusDot.pauseAnimation();
            }
        } else {
            bgDot.setVisibility(GONE);
            focusDot.setVisibility(GONE);
        }
    }

    /**
     * Called from setSelected while this view is focused. It shows the focus dot only when
     * selected and always hides and pauses the background dot, so at most one dot is visible.
     */
    public void setDotSelected(boolean selected) {
        if (selected) {
            if (focusDot != null) {
                focusDot.setVisibility(VISIBLE);
                focusDot.playAnimation();
            }
        } else {
            if (focusDot != null) {
                focusDot.setVisibility(GONE);
                focusDot.pauseAnimation();
            }
        }
        if (bgDot != null) {
            bgDot.setVisibility(GONE);
            bgDot.pauseAnimation();
        }
        if (titleText != null) {
            titleText.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean visibility) {
        if (focusDot != null) {
            focusDot.setVisibility(visibility ? VISIBLE : GONE);
        }
        if (bgDot != null) {
            bgDot.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * Counterpart for the unfocused case: the background dot is shown and plays only when
     * selected, and the focus dot is always hidden and paused.
     */
    public void setFocusDotSelected(boolean selected) {
        if (selected) {
            if (bgDot != null) {
                bgDot.setVisibility(VISIBLE);
                bgDot.playAnimation();
            }
        } else {
            if (bgDot != null) {
                bgDot.setVisibility(GONE);
                bgDot.pauseAnimation();
            }
        }
        if (focusDot != null) {
            focusDot.setVisibility(GONE);
            focusDot.pauseAnimation();
        }
        if (titleText != null) {
            titleText.setSelected(selected);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected || hasFocus()) {
            TextViewUtilKt.boldStyle(titleText);
            titleText.setAlpha(1f);
            bgDot.setAlpha(1f);
        }else {
            TextViewUtilKt.normalStyle(titleText);
            titleText.setAlpha(0.7f);
            bgDot.setAlpha(0.7f);
        }
        // Order matters: setDotVisibility first shows or hides both dots, then one of the calls
        // below hides one of them. For example, selected true while focused leaves the focus dot
        // playing and the background dot gone, and selected false hides both.
        setDotVisibility(selected);
        if (isFocused()) {
            setDotSelected(selected);
        } else {
            setFocusDotSelected(selected);
        }
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    /**
     * Sets the gravity of the container layout, which positions its child views.
     */
    public void setViewGroupGravity(int gravity) {
        epgLayout.setGravity(gravity);
    }
}
