/*
 * Static helpers that animate Android views: an edge rebound with optional sound, a
 * press-and-release click scale, horizontal message slides, alpha fades, and dialog show and hide.
 * Several helpers check Build.VERSION.SDK_INT. Below Android O they use ObjectAnimator or
 * AnimatorSet tweens with EaseCubicInterpolator, and from O up they use Animer springs for some of
 * the motion. A click runs in a fixed order: showClickAnimation shrinks the view,
 * PressReleaseListener then calls playReleaseAnimation, and CallbackEndListener or
 * notifyAnimationEnd finally hands the view to the PressAnimationCallback. The static pressSet,
 * releaseSet and springAnimer fields hold the latest click stages, so a new click is ignored while
 * any of them is running.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.martinrgb.animer.Animer;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.EaseCubicInterpolator;

import java.util.Arrays;

/**
 * <p> 动画工具类，包括icon回弹、点击按下等动画</p>
 */

public class AnimerUtils {
    
    /**
     * 回弹方向：向左回弹
     */
    public static final int LEFT = 0;

    /**
     * 回弹方向：向上回弹
     */
    public static final int UP = 1;

    /**
     * 回弹方向：向右回弹
     */
    public static final int RIGHT = 2;

    /**
     * 回弹方向：向下回弹
     */
    public static final int DOWN = 3;

    /**
     * 动画结束回调，可在onAnimationEnd中实现点击跳转等点击事件
     */
    public interface PressAnimationCallback {
        /**
         * Receives the pressed view only after the release stage ends, so navigation or click
         * handling placed here runs once the view has returned to its base scale.
         */
        void onAnimationEnd(View view);
    }

    /**
     * Shared by every view: while a press on one view is animating, a press on any other view is
     * ignored by showClickAnimation.
     */
    private static AnimatorSet pressSet ;
    private static AnimatorSet releaseSet;
    /**
     * Only set from Android O up, where the release stage is a spring instead of releaseSet.
     */
    private static Animer springAnimer;

    /**
     * 带音效震动条框的回弹动画
     */
    public static void rebound(@NonNull Context context, @NonNull View target, @IntRange(from = 0, to = 3) int direction) {
        // A startState of 0 makes the view bounce out from translation 0 and settle back at 0.
        rebound(context, target, direction, 0);
    }

    /**
     * 无音效震动条框的回弹动画
     */
    public static void reboundWithoutSound(@NonNull View target, @IntRange(from = 0, to = 3) int direction) {
        // Same motion as rebound but without the EDGE_BOUND_TIPS sound, so no Context is needed.
        reboundWithoutSound(target, direction, 0);
    }

    /**
     * 按下动画
     */
    public static void showClickAnimation(@NonNull View target, PressAnimationCallback callback) {
        // Uses the view's current scale as the base, so a view at scale 1.2 is pressed to 1.128
        // (0.94 times 1.2) and released back to 1.2, not to 1.0.
        showClickAnimation(target, target.getScaleX(), target.getScaleY(), callback);
    }

    /**
     * 根据动画效果设定init信息输入动画使用
     * @param target 输入动画作用的view变量
     * @param targetX 初状态位置信息
     * @param totargetX 终状态位置信息
     */
    public static void showMessageInAnimation(View target, float targetX, float totargetX) {
        if (target == null) {
            return;
        }
        // Below O the 450 ms tween in slideTranslationX is used; from O up an Animer spring moves
        // TRANSLATION_X from targetX to totargetX, so the duration depends on the spring settling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            slideTranslationX(target, targetX, totargetX);
        } else {
            Animer animer = new Animer(target, Animer.springRK4(300, 25), Animer.TRANSLATION_X, targetX, totargetX);
            animer.start();
        }
    }

    /**
     * 根据效果设定init信息输出动画使用
     * @param target 输出动画作用的view变量
     * @param targetX 初状态位置信息
     * @param totargetX 终状态位置信息
     */
    public static void showMessageOutAnimation(View target, float targetX, float totargetX) {
        if (target == null) {
            return;
        }
        // Below O the slide-out shares the slide-in tween; from O up it is a 510 ms eased
        // ObjectAnimator, not a spring.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            slideTranslationX(target, targetX, totargetX);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", targetX, totargetX);
            animator.setInterpolator(new EaseCubicInterpolator(0.16f, 1f, 0.3f, 1f));
            animator.setDuration(510);
            animator.start();
        }
    }

    /**
     * 根据效果设定透明度的变换相关
     * @param target 输出动画作用的view变量
     * @param increase ： true时进行透明度数值上升动画，false时进行数值下降动画
     */
    public static void slidAlpha(View target, boolean increase) {
        // There is no null check here, unlike the message slides. The explicit start value makes
        // alpha jump to 0 or 1 before fading over 800 ms.
        ObjectAnimator animator;
        if (increase) {
            animator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        } else {
            animator = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f);
        }
        animator.setDuration(800);
        animator.setInterpolator(new EaseCubicInterpolator(0.16f, 1f, 0.3f, 1f));
        animator.start();
    }

    /**
     * 根据效果设定init的相关变换
     * @param from 起始位置
     * @param to 终止位置
     */
    public static void slide(View target, int from, int to) {
        // The view is made visible before the slide starts so the motion is seen even if it was
        // hidden; from and to are absolute translationX values.
        target.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slide = ObjectAnimator.ofFloat(target, "translationX", from, to);
        slide.setInterpolator(new EaseCubicInterpolator(0.16f, 1f, 0.3f, 1f));
        slide.setDuration(800);
        animatorSet.play(slide);
        animatorSet.start();
    }

    /**
     * Shared by showMessageInAnimation and showMessageOutAnimation below Android O, so changing
     * its timing changes both directions.
     */
    private static void slideTranslationX(View target, float targetX, float toX) {
        ObjectAnimator slide = ObjectAnimator.ofFloat(target, "translationX", targetX, toX);
        slide.setInterpolator(new EaseCubicInterpolator(0.11f, 1.2f, 0.55f, 1f));
        slide.setDuration(450);
        slide.start();
    }

    /**
     * 弹出弹窗动画
     */
    public static void dialogIn(View target) {
        // Below O the view tweens from 0.8 scale and alpha 0; from O up popWindow springs it from
        // 0.5 scale instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            popWindowV2(target);
        } else {
            popWindow(target);
        }
    }

    /**
     * 隐藏弹窗动画
     */
    public static void dialogOut(View target) {
        // The view is left at scale 0.8 and alpha 0 with its visibility unchanged; dialogIn resets
        // both through its explicit start values.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.8f);
        scaleX.setDuration(320);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.8f);
        scaleY.setDuration(320);

        ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f);
        // The fade is 270 ms against 320 ms for the scale, so the view is fully transparent before
        // the shrink ends.
        fade.setDuration(270);

        // The set's interpolator replaces the interpolator of each of its three children.
        animatorSet.setInterpolator(new EaseCubicInterpolator(0.22f, 1.0f, 0.36f, 1.0f));
        animatorSet.playTogether(Arrays.<Animator>asList(scaleX, scaleY, fade));

        animatorSet.start();
    }

    /**
     * 用于screen appear动画
     */
    public static void popWindow(View target) {
        // Two independent springs run on the same view at once, scale from 0.5 and alpha from 0,
        // each with its own solver, so they can settle at different times.
        Animer animerScale = new Animer(target, Animer.springRK4(450, 30), Animer.SCALE, 0.5f, 1.0f);

        animerScale.start();

        Animer animerFade = new Animer(target, Animer.springRK4(750, 50), Animer.ALPHA, 0f, 1.0f);

        animerFade.start();
    }

    /**
     * 弹出弹窗动画（Android O以下版本使用）
     */
    public static void popWindowV2(View target) {
        // Scale runs for 400 ms and fade for 300 ms, so the view is opaque before it reaches full
        // size.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1.0f);
        scaleX.setDuration(400);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1.0f);
        scaleY.setDuration(400);

        ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        fade.setDuration(300);

        animatorSet.setInterpolator(new EaseCubicInterpolator(0.11f, 1.6f, 0.55f, 1.0f));
        animatorSet.playTogether(Arrays.<Animator>asList(scaleX, scaleY, fade));
        animatorSet.start();
    }

    /** ---------------------------------------------------------------------------------------------
     * startState : 边界回弹的初始状态
     */
    public static void rebound(@NonNull Context context, @NonNull final View target, @IntRange(from = 0, to = 3) int direction, final int startState) {
        // The sound is requested before the motion starts, and playSound's boolean result is
        // ignored, so the rebound runs even when no sound plays.
        TCLSoundUtils.playSound(context, TCLSoundUtils.EDGE_BOUND_TIPS);
        reboundWithoutSound(target, direction, startState);
    }

    /**
     * startState is the translation at which the view rests. LEFT and UP move 30 units toward
     * negative values and RIGHT and DOWN toward positive values, then the view returns. For
     * example, RIGHT with startState 10 goes from 10 to 40 and back to 10. A direction outside 0
     * to 3 returns without animating.
     */
    public static void reboundWithoutSound(@NonNull View target, @IntRange(from = 0, to = 3) int direction, final int startState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
           if (target == null) {
               return;
           }
            // Below O both legs are tweens: 100 ms linear out, then 300 ms eased back.
            AnimatorSet set=new AnimatorSet();
            ObjectAnimator animator1;
            ObjectAnimator animator2 ;
            switch (direction){
                case LEFT:
                    animator1 = ObjectAnimator.ofFloat(target, "translationX", startState, startState - 30);
                    animator2 = ObjectAnimator.ofFloat(target, "translationX", startState - 30, startState);
                    break;
                case UP:
                    animator1 = ObjectAnimator.ofFloat(target, "translationY", startState, startState - 30);
                    animator2 = ObjectAnimator.ofFloat(target, "translationY", startState - 30, startState);
                    break;
                case RIGHT:
                    animator1 = ObjectAnimator.ofFloat(target, "translationX", startState, startState + 30);
                    animator2 = ObjectAnimator.ofFloat(target, "translationX", startState + 30, startState);
                    break;
                case DOWN:
                    animator1 = ObjectAnimator.ofFloat(target, "translationY", startState, startState + 30);
                    animator2 = ObjectAnimator.ofFloat(target, "translationY", startState + 30, startState);
                    break;
                default:
                    return;
            }
            animator1.setInterpolator(new LinearInterpolator());
            animator2.setInterpolator(new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1f));
            animator1.setDuration(100);
            animator2.setDuration(300);
            // before() makes the return leg start only after the outward leg ends.
            set.play(animator1).before(animator2);
            set.start();
        } else {
           if (target == null) {
               return;
           }
           // From O up only the 100 ms outward leg is an ObjectAnimator; ReboundEndListener
           // receives the same direction and startState and springs the view back when this leg
           // ends.
           ObjectAnimator animator;
           switch (direction){
               case LEFT:
                   animator = ObjectAnimator.ofFloat(target, "translationX", startState, startState - 30);
                   break;
               case UP:
                   animator = ObjectAnimator.ofFloat(target, "translationY", startState, startState - 30);
                   break;
               case RIGHT:
                   animator = ObjectAnimator.ofFloat(target, "translationX", startState, startState + 30);
                   break;
               case DOWN:
                   animator = ObjectAnimator.ofFloat(target, "translationY", startState, startState + 30);
                   break;
               default:
                   return;
           }
           animator.setDuration(100);
           animator.setInterpolator(new LinearInterpolator());
           animator.addListener(new ReboundEndListener(target, direction, startState));
           animator.start();
        }
    }

    public static void showClickAnimation(@NonNull View target, float scale, float scaleY, PressAnimationCallback callback) {

        // Any stage of an earlier click that is still running makes this call return without
        // animating and without calling the callback.
        if (pressSet != null && pressSet.isRunning()) {
            return;
        }

        if (releaseSet != null && releaseSet.isRunning()) {
            return;
        }

        if (springAnimer != null && springAnimer.isRunning()) {
            return;
        }

        // The press stage shrinks both axes to 94% of the base scale in 50 ms; the set's
        // interpolator applies to both axes.
        pressSet = new AnimatorSet();
        ObjectAnimator icon_scale_1 = ObjectAnimator.ofFloat(target, "scaleX", 1.0f * scale, 0.94f * scale);
        icon_scale_1.setDuration(50);

        ObjectAnimator icon_scale_2 = ObjectAnimator.ofFloat(target, "scaleY", 1.0f * scaleY, 0.94f * scaleY);
        icon_scale_2.setDuration(50);

        pressSet.setInterpolator(new EaseCubicInterpolator(0.83f, 0.0f, 0.17f, 1.0f));
        pressSet.play(icon_scale_1).with(icon_scale_2);
        // When the press ends, PressReleaseListener starts the release stage with the same base
        // scales and callback.
        pressSet.addListener(new PressReleaseListener(target, scale, scaleY, callback));
        pressSet.start();
    }

    /**
     * Called by PressReleaseListener. Below O, releaseSet tweens both axes from 94% back to the
     * base scale over 500 ms and ends in CallbackEndListener; from O up the release is a spring.
     */
    static void playReleaseAnimation(View target, float scale, float scaleY, PressAnimationCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            releaseSet = new AnimatorSet();
            ObjectAnimator icon_scale_1_reverse = ObjectAnimator.ofFloat(target, "scaleX", 0.94f * scale, 1.0f * scale);
            icon_scale_1_reverse.setDuration(500);

            ObjectAnimator icon_scale_2_reverse = ObjectAnimator.ofFloat(target, "scaleY", 0.94f * scaleY, 1.0f * scaleY);
            icon_scale_2_reverse.setDuration(500);

            releaseSet.setInterpolator(new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1f));
            releaseSet.play(icon_scale_1_reverse).with(icon_scale_2_reverse);
            releaseSet.addListener(new CallbackEndListener(callback, target));
            releaseSet.start();
         } else {
            showSpringPress(target, scale, scaleY, callback);
        }
    }

    private static void showSpringPress(View target, float scale, float scaleY, PressAnimationCallback callback) {
        // The Animer is built without a target, so the spring value is applied by hand in the
        // update listener.
        Animer.AnimerSolver springAnim = Animer.springRK4(300, 15);
        springAnimer = new Animer();
        springAnimer.setSolver(springAnim);
        // Starts the spring at the press depth 0.94, matching where the press stage left the view.
        springAnimer.setCurrentValue(0.94f);
        springAnimer.setUpdateListener(new Animer.UpdateListener() {
            @Override
            public void onUpdate(float value, float velocity, float acceleration) {
                // Each update scales the base: with base 1.2 and a spring value of 0.97, scaleX
                // becomes 1.164.
                target.setScaleX(scale * value);
                target.setScaleY(scaleY * value);
            }
        });
        // The end listener forwards to notifyAnimationEnd whatever the canceled flag is.
        springAnimer.setEndListener((finalValue, currentValue, canceled) ->
                notifyAnimationEnd(callback, target, finalValue, currentValue, canceled));
        springAnimer.start();
    }

    /**
     * Only the target is passed to the callback; a null callback makes the release end silently.
     */
    private static void notifyAnimationEnd(PressAnimationCallback callback, View target, float finalValue, float currentValue, boolean canceled) {
        if (callback != null) {
            callback.onAnimationEnd(target);
        }
    }
}
