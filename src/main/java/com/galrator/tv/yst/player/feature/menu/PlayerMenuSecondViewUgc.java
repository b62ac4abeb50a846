/*
 * A menu entry with two Lottie dot animations, handled like the other animated entries: the focus
 * animation is shown when selected, and both are hidden when unselected. setSelected also shifts
 * the title. While a dot is visible, it prefixes the trimmed title with spaces so the text clears
 * the dot; otherwise it trims them away. setBadge hides the badge for null or empty content.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bl.DimenIds;
import bl.IdRes2;
import bl.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.api.vip.BadgeContent;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.BadgeView;

public class PlayerMenuSecondViewUgc extends FrameLayout {

    /**
     * Pixel width reserved in front of the title. The field initializer runs after the super
     * constructor and before initView, so the value is ready before any setSelected call.
     */
    final int textWidth = TvUtils.getDimensionPixelSize(DimenIds.label_padding_width);
    protected TextView label;
    protected BadgeView badgeView;
    private LottieAnimationView dotAnimation;
    private LottieAnimationView focusDotAnimation;

    public PlayerMenuSecondViewUgc(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondViewUgc(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuSecondViewUgc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.player_menu_second_view_ugc, this, true);
        bindViews();
    }

    public void bindViews() {
        dotAnimation = findViewById(IdRes2.dot_animation);
        focusDotAnimation = findViewById(IdRes2.focus_dot_animation);
        label = findViewById(IdRes2.title);
        badgeView = findViewById(IdRes2.badge);
    }

    public void setBadge(BadgeContent badge) {
        if (badgeView == null) return;
        if (badge == null || badge.isEmpty()) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setBadge(badge);
        }
    }

    public void setDotBg(boolean isPlaying) {
        if (isPlaying) {
            dotAnimation.playAnimation();
        } else {
            dotAnimation.pauseAnimation();
        }
    }

    /**
     * Unlike the selected branch, an unselected entry is left entirely alone here.
     */
    public void setDotFocus(boolean isFocus) {
        if (isSelected()) {
            if (isFocus) {
                dotAnimation.setVisibility(GONE);
                focusDotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.playAnimation();
                dotAnimation.pauseAnimation();
            } else {
                dotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.setVisibility(GONE);
                dotAnimation.playAnimation();
                focusDotAnimation.pauseAnimation();
            }
        }
    }

    /**
     * Shows or hides the focus animation by the flag, always hides and pauses dotAnimation, and
     * copies the flag to the title.
     */
    public void setDotSelected(boolean isSelected) {
        if (isSelected) {
            if (focusDotAnimation != null) {
                focusDotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.playAnimation();
            }
        } else {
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

    public void setDotVisibility(boolean visible) {
        if (focusDotAnimation != null)
            focusDotAnimation.setVisibility(visible ? VISIBLE : GONE);
        if (dotAnimation != null)
            dotAnimation.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Once the two calls below have run, a selected entry has the focus animation visible and an
     * unselected entry has both hidden, so the padding branch follows selection.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
        if (focusDotAnimation.getVisibility() == View.VISIBLE ||
                dotAnimation.getVisibility() == View.VISIBLE) {
            // Trimming first means repeated selections replace the old padding instead of piling
            // more spaces on top of it. It also strips any leading or trailing spaces the title
            // had of its own.
            String string = label.getText().toString().trim();

            StringBuilder sb = new StringBuilder();
            //一个空格宽度所占像素
            float one = label.getPaint().measureText(" ");
            // The space width is truncated to an int before dividing. Example: a textWidth of 60
            // px and a space measuring 5.6 px give 60 / 5 = 12 spaces.
            int spaces = textWidth / (int) one;
            if (spaces > 30) {
                //空格数量最多为30
                spaces = 30;
            }
            for (int i = 0; i < spaces; i++) {
                sb.append(" ");
            }
            sb.append(string);
            label.setText(sb);
        } else {
            // Removes the padding added by an earlier selection.
            String string = label.getText().toString().trim();
            label.setText(string);
        }
    }
}
