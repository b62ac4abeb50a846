/*
 * Bridges the press stage to the release stage of a click: when the press AnimatorSet ends, it
 * calls AnimerUtils.playReleaseAnimation with the base scales and callback that it stores.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.animation.Animator;
import android.view.View;

class PressReleaseListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses the same base scales that the press stage multiplied by 0.94, so the release
        // returns the view to its size before the press.
        AnimerUtils.playReleaseAnimation(view, scaleX, scaleY, callback);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    final View view;
    final AnimerUtils.PressAnimationCallback callback;
    final float scaleX;
    final float scaleY;

    PressReleaseListener(View view, float scaleX, float scaleY, AnimerUtils.PressAnimationCallback callback) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.callback = callback;
    }
}
