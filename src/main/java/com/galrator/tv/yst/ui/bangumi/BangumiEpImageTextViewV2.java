/*
 * Frame layout showing a title with a dot animation in front of it, where the dot comes in two
 * Lottie variants: one for the focused state and one for plain selection. Each selection change
 * calls setDotVisibility. That method first lets setDotFocus pick the variant from the current
 * selected and focus state, then reads the resulting visibility back to pad or unpad the title
 * with leading spaces. The title text is rewritten in place every time, and trimming it first
 * keeps padding from stacking up over repeated calls.
 */
package com.galrator.tv.yst.ui.bangumi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bl.DimenIds;
import bl.IdRes2;
import bl.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.MenuBadgeView;

public class BangumiEpImageTextViewV2 extends FrameLayout {

    private LottieAnimationView dotAnimation;
    private LottieAnimationView focusDotAnimation;
    private TextView titleText;
    private MenuBadgeView badgeView;
    /**
     * Pixel sizes read once per instance when the fields are initialised; textWidthPixels is the
     * width the leading spaces are meant to fill.
     */
    final int textWidthPixels = TvUtils.getDimensionPixelSize(DimenIds.textWidth);
    final int dotSizePixels = TvUtils.getDimensionPixelSize(DimenIds.dotSize);

    public BangumiEpImageTextViewV2(Context context) {
        this(context, null);
    }

    public BangumiEpImageTextViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangumiEpImageTextViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(LayoutIds.bangumiEpImageTextV2, this, true);

        dotAnimation = findViewById(IdRes2.dotAnimation);
        focusDotAnimation = findViewById(IdRes2.focusDotAnimation);
        titleText = findViewById(IdRes2.title);
        badgeView = findViewById(IdRes2.badge);
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * A dot shows only while the view is selected: with focus the focus animation plays and the
     * other pauses, without focus the reverse, and when unselected both are hidden but left as
     * they were. Both animation fields are used without null checks, so the layout must contain
     * both ids.
     */
    public void setDotFocus(boolean focus){
        if(isSelected()){
            if(focus){
                dotAnimation.setVisibility(GONE);
                focusDotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.playAnimation();
                dotAnimation.pauseAnimation();
            }else{
                dotAnimation.setVisibility(VISIBLE);
                focusDotAnimation.setVisibility(GONE);
                dotAnimation.playAnimation();
                focusDotAnimation.pauseAnimation();
            }
        }else{
            dotAnimation.setVisibility(GONE);
            focusDotAnimation.setVisibility(GONE);
        }
    }

    /**
     * dot可见时，在标题前补上按空格宽度计算出的空格（最多30个）
     */
    public void setDotVisibility(boolean visible) {
        // The outcome is derived from isSelected() and hasFocus() through setDotFocus and then
        // read back from the two animations, rather than taken from the argument.
        setDotFocus(hasFocus());
        boolean dotIsVisible = focusDotAnimation.getVisibility() == VISIBLE || dotAnimation.getVisibility() == VISIBLE;
        if (dotIsVisible) {
            String titleString = titleText.getText().toString().trim();
            float spaceWidth = titleText.getPaint().measureText(" ");
            // The float width is cut to int before dividing; example: textWidthPixels 40 and a
            // space of 8.5 px gives 40 / 8 = 5 spaces.
            int spaceNum = (textWidthPixels / (int)spaceWidth);
            StringBuilder sb = new StringBuilder();
            // The count is capped at 30 however wide the space budget is.
            for (int i = 0; i<30 && i<spaceNum; i++){
                sb.append(" ");
            }
            sb.append(titleString);
            titleText.setText(sb);
        } else {
            // Trimming alone strips any padding added by an earlier call, restoring the bare
            // title.
            String titleString = titleText.getText().toString().trim();
            titleText.setText(titleString);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
    }
}
