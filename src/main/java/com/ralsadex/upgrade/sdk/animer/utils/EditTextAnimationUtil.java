/*
 * Two feedback animations for input fields: a horizontal shake and a fade-in for a tip view.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.ralsadex.upgrade.sdk.animer.glow.view.utils.EaseCubicInterpolator;

public class EditTextAnimationUtil {

    /**
     * 抖动动效
     */
    public static void showShakeAnimation(@NonNull View target) {
    
        // Five 100 ms linear legs run one after another for 500 ms in total, moving translationX
        // 0, -20, 20, -10, 10 and back to 0. The swing shrinks on each pass, and the view always
        // ends at translation 0.
        AnimatorSet animatorSet = new AnimatorSet();
    
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "translationX", 0, -20);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(100);
    
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "translationX", -20, 20);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(100);
    
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(target, "translationX", 20, -10);
        animator3.setInterpolator(new LinearInterpolator());
        animator3.setDuration(100);
    
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(target, "translationX", -10, 10);
        animator4.setInterpolator(new LinearInterpolator());
        animator4.setDuration(100);
    
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(target, "translationX", 10, 0);
        animator5.setInterpolator(new LinearInterpolator());
        animator5.setDuration(100);
    
        // ------------------------------以上动画顺序播放----------------------------------
        animatorSet.playSequentially(animator1, animator2, animator3, animator4, animator5);
    
        animatorSet.start();
    }
    
    /**
     * 提示信息Alpha动效
     */
    public static void showTipsAlphaAnimation(@NonNull View target) {

        // Alpha is first set to 0, then rises to 1 over 200 ms, so the tip reappears even if it
        // was already visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        animator.setInterpolator(new EaseCubicInterpolator(0.22f, 1.0f, 0.36f, 1.0f));
        animator.setDuration(200);
        animator.start();
    
    }
    
}
