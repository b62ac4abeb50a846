/*
 * Drives scale animations on a View in two ways: Animer springs (animer, startAnimer) and platform
 * ObjectAnimator pairs on scaleX and scaleY grouped in AnimatorSets. initAnimator builds a
 * reusable focus set and an unfocus set that runs from endScale back to startScale.
 * startFocusAnim, startUnfocusAnim and startInterpolatorAnim(float…) then retarget those stored
 * animators and replay them, so they do nothing until the matching init method has run.
 * setOnUpdateCallback picks its listener target by SDK level. startInterpolatorAnim(View…) builds
 * a fresh set on each call and shares no state with the rest.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import app.core.EndListenerAdapter;
import app.core.UpdateListenerAdapter;

import com.martinrgb.animer.Animer;

public class AnimerHelper {

    /**
     * Tag passed to LogUtil when a start method gets equal start and end scales.
     */
    private static final String TAG = "AnimerHelper";

    /**
     * Set by initAnimer; cancelAnimer, destroyAnimer, updateAnimerParam, the value getter and
     * setters, and the SDK 26+ branch of setOnUpdateCallback all act on it.
     */
    private Animer animer;
    //获取android sdk版本，小于android 8.0(26)时走传统属性动画的逻辑
    public static final int ANIMER_SDK_VERSION = 26;

    /**
     * Written by both init methods and retargeted by startFocusAnim and
     * startInterpolatorAnim(float…); below SDK 26 the scaleX one also carries the update callback.
     */
    private ObjectAnimator scaleXAnimator, scaleYAnimator;
    /**
     * Replaced on each init call; only the set built by initAnimer with a non-null callback has an
     * end listener.
     */
    private AnimatorSet focusAnimatorSet;

    /**
     * Owned by startAnimerAnim; a running one is ended before a new instance replaces it.
     */
    private Animer startAnimer;
    /**
     * interpolatorAnimatorSet is rebuilt by each startInterpolatorAnim(View…) call;
     * unfocusAnimatorSet is built only by initAnimator.
     */
    private AnimatorSet interpolatorAnimatorSet, unfocusAnimatorSet;

    private ObjectAnimator unfocusScaleXAnimator, unfocusScaleYAnimator;
    /**
     * Milliseconds; GlowLayoutUtil passes this for focus gain below SDK 26.
     */
    public static final int FOCUS_ANIM_DURATION = 400;
    /**
     * Fixed duration and easing for the unfocus set, independent of the animDuration and
     * interpolator given to initAnimator.
     */
    public static final int UNFOCUSED_ANIMATION_DURATION = 250;
    public static final EaseCubicInterpolator UNFOCUSED_ANIMATION_INTERPOLATOR =
            new EaseCubicInterpolator(0.22f, 1f, 0.36f, 1f);

    public void initAnimator(View view, float startScale, float endScale, EaseCubicInterpolator interpolator,
                             int animDuration, final AnimEndCallback endCallback) {
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        focusAnimatorSet = new AnimatorSet();
        focusAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        focusAnimatorSet.setDuration(animDuration);
        focusAnimatorSet.setInterpolator(interpolator);
        if (endCallback != null) {
            focusAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (endCallback != null) {
                        endCallback.onEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // 失焦动画：从 endScale 缩回 startScale
        unfocusScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", endScale, startScale);
        unfocusScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", endScale, startScale);
        unfocusAnimatorSet = new AnimatorSet();
        unfocusAnimatorSet.playTogether(unfocusScaleXAnimator, unfocusScaleYAnimator);
        // startUnfocusAnim later changes only the values, so this 250 ms duration and easing stay
        // for every unfocus run.
        unfocusAnimatorSet.setDuration(UNFOCUSED_ANIMATION_DURATION);
        unfocusAnimatorSet.setInterpolator(UNFOCUSED_ANIMATION_INTERPOLATOR);
    }

    public void initAnimer(View view, float currentValue, float endValue,
                           final AnimEndCallback endCallback) {
        // Each call replaces animer; cancelAnimer and destroyAnimer reach only the latest
        // instance.
        animer = new Animer(view, Animer.springProtopie(currentValue, endValue), Animer.SCALE);
        if (endCallback != null) {
            animer.setEndListener(new EndListenerAdapter(endCallback));
        }
    }

    /**
     * Builds only the focus pair and set, with no duration, interpolator, listener or unfocus set;
     * startInterpolatorAnim(float…) supplies duration and easing at start time, and
     * startUnfocusAnim does nothing unless initAnimator has also run.
     */
    public void initInterpolatorAnim(final View view, float startScale, float endScale) {
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        focusAnimatorSet = new AnimatorSet();
        focusAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
    }

    /**
     * Only cancels a running animer and keeps the instance for reuse, unlike destroyAnimer.
     */
    public void cancelAnimer() {
        if (animer != null && animer.isRunning()) {
            animer.cancel();
        }
    }

    public void cancelFocusAnim() {
        if (focusAnimatorSet != null) {
            focusAnimatorSet.cancel();
        }
    }

    /**
     * Once animer is null, updateAnimerParam and both setters do nothing and getAnimerCurrentValue
     * returns 1.0f.
     */
    public void destroyAnimer() {
        if (animer != null) {
            animer.cancel();
            animer = null;
        }
    }

    /**
     * After this, every start method except startInterpolatorAnim(View…) does nothing until an
     * init method runs again; interpolatorAnimatorSet and startAnimer are left as they are.
     */
    public void destroyInterpolatorAnim() {
        if (focusAnimatorSet != null) {
            focusAnimatorSet.cancel();
            focusAnimatorSet = null;
        }
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
        if (unfocusAnimatorSet != null) {
            unfocusAnimatorSet.cancel();
            unfocusAnimatorSet = null;
        }
        if (unfocusScaleXAnimator != null) {
            unfocusScaleXAnimator.cancel();
            unfocusScaleXAnimator = null;
        }
        if (unfocusScaleYAnimator != null) {
            unfocusScaleYAnimator.cancel();
            unfocusScaleYAnimator = null;
        }
    }

    /**
     * Call after the matching init: at SDK 26 or above it needs animer from initAnimer, below that
     * the animators from initAnimator or initInterpolatorAnim, otherwise nothing is attached.
     * Below 26 each call adds another listener instead of replacing the previous one.
     */
    public void setOnUpdateCallback(final AnimUpdateCallback updateCallback) {
        if (Build.VERSION.SDK_INT >= ANIMER_SDK_VERSION) {
            if (animer != null) {
                animer.setUpdateListener(new UpdateListenerAdapter(updateCallback));
            }
        } else {
            if (scaleXAnimator != null) {
                // Listening on scaleX alone is enough, since the X and Y animators in each pair
                // always get the same values.
                scaleXAnimator.addUpdateListener(
                        animation -> {
                            AnimerHelper.dispatchUpdateValue(updateCallback, animation);
                        });
            }
            if (unfocusScaleXAnimator != null) {
                unfocusScaleXAnimator.addUpdateListener(
                        animation -> AnimerHelper.dispatchAnimatedValue(updateCallback, animation));
            }
        }
    }

    /**
     * Seeds the new spring with currentValue and then endValue; GlowLayoutUtil calls this on focus
     * loss with tension 650 and friction 50.
     */
    public void startAnimerAnim(View view, float currentValue, float endValue, float tension, float friction) {
        if (startAnimer != null && startAnimer.isRunning()) {
            startAnimer.end();
        }
        startAnimer = new Animer(view, Animer.springProtopie(tension, friction), Animer.SCALE);
        startAnimer.setCurrentValue(currentValue);
        startAnimer.setEndValue(endValue);
    }

    /**
     * Example: after initAnimator, startFocusAnim(1.0f, 1.1f) cancels any running focus or unfocus
     * set, then animates 1.0 to 1.1 with the duration and interpolator given to initAnimator.
     */
    public void startFocusAnim(float startValue, float endValue) {
        if (focusAnimatorSet != null && focusAnimatorSet.isRunning()) {
            focusAnimatorSet.cancel();
        }
        if (unfocusAnimatorSet != null && unfocusAnimatorSet.isRunning()) {
            unfocusAnimatorSet.cancel();
        }
        // This check comes after the cancellations, so equal values (exact float match) still stop
        // any running scale and leave the view at its current scale.
        if (startValue == endValue) {
            LogUtil.e(TAG, "startScale == endScale，不进行缩放动画！");
            return;
        }
        if (focusAnimatorSet != null && scaleXAnimator != null && scaleYAnimator != null) {
            scaleXAnimator.setFloatValues(startValue, endValue);
            scaleYAnimator.setFloatValues(startValue, endValue);
            focusAnimatorSet.start();
        }
    }

    /**
     * Unlike startFocusAnim, it leaves a running unfocus set alone, and the duration and
     * interpolator it sets stay on the shared set for later startFocusAnim calls.
     */
    public void startInterpolatorAnim(float startScale, float endScale, EaseCubicInterpolator interpolator,
                                      int animDuration) {
        if (focusAnimatorSet != null && focusAnimatorSet.isRunning()) {
            focusAnimatorSet.cancel();
        }
        if (startScale == endScale) {
            LogUtil.i(TAG, "startScale == endScale，Don't run startInterpolatorAnim！");
            return;
        }
        if (focusAnimatorSet != null && scaleXAnimator != null && scaleYAnimator != null) {
            scaleXAnimator.setFloatValues(startScale, endScale);
            scaleYAnimator.setFloatValues(startScale, endScale);
            focusAnimatorSet.setDuration(animDuration);
            focusAnimatorSet.setInterpolator(interpolator);
            focusAnimatorSet.start();
        }
    }

    /**
     * Retargets only the unfocus pair; its 250 ms duration and easing stay unchanged.
     */
    public void startUnfocusAnim(float startScale, float endScale) {
        if (focusAnimatorSet != null && focusAnimatorSet.isRunning()) {
            focusAnimatorSet.cancel();
        }
        if (unfocusAnimatorSet != null && unfocusAnimatorSet.isRunning()) {
            unfocusAnimatorSet.cancel();
        }
        if (startScale == endScale) {
            LogUtil.e(TAG, "startScale == endScale，不进行缩放动画！");
            return;
        }
        if (unfocusAnimatorSet != null && unfocusScaleXAnimator != null && unfocusScaleYAnimator != null) {
            unfocusScaleXAnimator.setFloatValues(startScale, endScale);
            unfocusScaleYAnimator.setFloatValues(startScale, endScale);
            unfocusAnimatorSet.start();
        }
    }

    /**
     * Replays the focus set with whatever values were last set on its animators, whether by an
     * init method or an earlier start call.
     */
    public void startFocusAnim() {
        if (focusAnimatorSet != null && focusAnimatorSet.isRunning()) {
            focusAnimatorSet.cancel();
        }
        if (unfocusAnimatorSet != null && unfocusAnimatorSet.isRunning()) {
            unfocusAnimatorSet.cancel();
        }
        if (focusAnimatorSet != null) {
            focusAnimatorSet.start();
        }
    }

    /**
     * Builds a new pair and set on each call and cancels only the previous
     * interpolatorAnimatorSet; there is no equal-scale check here.
     */
    public void startInterpolatorAnim(View view, float startScale, float endScale,
                                      EaseCubicInterpolator interpolator, int animDuration) {
        if (interpolatorAnimatorSet != null && interpolatorAnimatorSet.isRunning()) {
            interpolatorAnimatorSet.cancel();
        }
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX",
                startScale, endScale);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY",
                startScale, endScale);
        interpolatorAnimatorSet = new AnimatorSet();
        interpolatorAnimatorSet.playTogether(animatorScaleX, animatorScaleY);
        interpolatorAnimatorSet.setDuration(animDuration);
        interpolatorAnimatorSet.setInterpolator(interpolator);
        interpolatorAnimatorSet.start();
    }

    /**
     * Changes the solver on animer only; startAnimer keeps the parameters it was built with.
     */
    public void updateAnimerParam(float tension, float friction) {
        if (animer != null) {
            animer.setSolver(Animer.springProtopie(tension, friction));
        }
    }

    /**
     * Returns 1.0f when animer is null, before initAnimer or after destroyAnimer.
     */
    public float getAnimerCurrentValue() {
        if (animer != null) {
            return animer.getCurrentPhysicsState().getPhysicsValue();
        }
        return 1.0f;
    }

    /**
     * Both setters act on animer only and do nothing when it is null.
     */
    public void setAnimerCurrentValue(float currentValue) {
        if (animer != null) {
            animer.setCurrentValue(currentValue);
        }
    }

    public void setAnimerEndValue(float endValue) {
        if (animer != null) {
            animer.setEndValue(endValue);
        }
    }

    /**
     * Passes the animated value as an Object, a Float for these ofFloat animators, and ignores a
     * null callback.
     */
    private static void dispatchAnimatedValue(AnimUpdateCallback updateCallback, ValueAnimator animation) {
        if (updateCallback != null) {
            updateCallback.onUpdate(animation.getAnimatedValue());
        }
    }

    private static void dispatchUpdateValue(AnimUpdateCallback updateCallback, ValueAnimator animation) {
        if (updateCallback != null) {
            updateCallback.onUpdate(animation.getAnimatedValue());
        }
    }

    /**
     * Forwards only effectValue; value and velocity are dropped.
     */
    private static void invokeUpdateCallback(AnimUpdateCallback updateCallback, float effectValue,
                                             float value, float velocity) {
        if (updateCallback != null) {
            updateCallback.onUpdate(effectValue);
        }
    }

    /**
     * Calls onEnd whatever the canceled flag is; endValue and velocity are not forwarded.
     */
    private static void invokeEndCallback(AnimEndCallback endCallback, float endValue,
                                          float velocity, boolean canceled) {
        if (endCallback != null) {
            endCallback.onEnd();
        }
    }

    /**
     * Below SDK 26 the value is the Float from the platform scaleX animators; at 26 and above it
     * comes through UpdateListenerAdapter.
     */
    public interface AnimUpdateCallback {
        void onUpdate(Object value);
    }

    public interface AnimEndCallback {
        void onEnd();
    }
}
