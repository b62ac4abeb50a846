/*
 * Episode menu item that shows a playing animation only while it is selected, and swaps it for a
 * focus animation while focused. setSelected calls setDotVisibility, which first updates the
 * animations through setDotFocus. It then pads the title on the left with spaces whenever an
 * animation is visible, or strips that padding when none is.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.DimenRes6;
import app.core.IdRes9;
import app.core.LayoutRes10;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.MenuBadgeView;

public class BangumiEpImageTextViewV2Menu extends FrameLayout {
    private LottieAnimationView playingAnimationView;
    private LottieAnimationView focusAnimationView;
    private TextView titleView;
    private MenuBadgeView badgeView;
    /**
     * Width the leading spaces should cover when an animation is shown.
     */
    final int maxTextWidth = TvUtils.getDimensionPixelSize(DimenRes6.px_48);
    final int dotSize = TvUtils.getDimensionPixelSize(DimenRes6.px_28);

    public BangumiEpImageTextViewV2Menu(Context context) {
        this(context, null);
    }

    public BangumiEpImageTextViewV2Menu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangumiEpImageTextViewV2Menu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's views become children of this frame and
        // the lookups below find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes10.layout_image_text_hightlights_menu_v2, this, true);

        playingAnimationView = (LottieAnimationView) findViewById(IdRes9.animation_playing);
        focusAnimationView = (LottieAnimationView) findViewById(IdRes9.animation_playing_focus);
        titleView = (TextView) findViewById(IdRes9.title);
        badgeView = findViewById(IdRes9.menuBadge);
        setClipToPadding(false);
        // Lets children, such as the animations, draw outside this view's bounds and padding.
        setClipChildren(false);
    }

    public void setDotFocus(boolean hasFocus){
        // While selected, exactly one animation is shown and played and the other is hidden and
        // paused. An unselected item hides both.
        if (isSelected()) {
            if (hasFocus) {
                playingAnimationView.setVisibility(GONE);
                focusAnimationView.setVisibility(VISIBLE);
                focusAnimationView.playAnimation();
                playingAnimationView.pauseAnimation();
            } else {
                playingAnimationView.setVisibility(VISIBLE);
                focusAnimationView.setVisibility(GONE);
                playingAnimationView.playAnimation();
                focusAnimationView.pauseAnimation();
            }
        } else {
            playingAnimationView.setVisibility(GONE);
            focusAnimationView.setVisibility(GONE);
        }
    }

    public void setDotVisibility(boolean isPlayingFrame) {
        // Reads the current focus and selection rather than the argument, so the visibility check
        // below reflects the state just applied.
        setDotFocus(hasFocus());
        if (focusAnimationView.getVisibility() == VISIBLE || playingAnimationView.getVisibility() == VISIBLE) {
            //播放图标出现的时候，校准字体位置
            String text = titleView.getText().toString().trim();
            // Pixel width of one space in the title's font, used to turn the target width into a
            // count of spaces.
            float realSize = titleView.getPaint().measureText(" ");
            // For example, a 48 px target with 12 px spaces gives 4 leading spaces. The loop caps
            // the count at 30.
            int blankNum = (maxTextWidth) / (int) realSize;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < (blankNum >= 30 ? 30 : blankNum); i++){
                builder.append(new StringBuilder().append(" "));
            }
            // The text was trimmed first, so padding from an earlier call is replaced rather than
            // stacked.
            titleView.setText(builder.append(text));
        } else {
            //播放图标隐藏的时候，撤销偏移
            String text = titleView.getText().toString().trim();
            // Trimmed text without leading spaces restores the unshifted title.
            titleView.setText(text);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so isSelected() already holds the new value when the animations are
        // updated.
        super.setSelected(selected);
        setDotVisibility(selected);
    }
}
