/*
 * A Lottie animation view that starts its animation when a visibility change reports VISIBLE and
 * cancels it for INVISIBLE or GONE.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * VisibilityLottieAnimationView
 * 可见时播放动画，不可见时取消动画
 */
public class VisibilityLottieAnimationView extends LottieAnimationView {
    public VisibilityLottieAnimationView(Context context) {
        super(context);
    }

    public VisibilityLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            playAnimation();
        } else {
            cancelAnimation();
        }
    }
}
