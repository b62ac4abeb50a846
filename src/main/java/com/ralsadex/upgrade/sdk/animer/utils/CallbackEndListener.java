/*
 * Adapts Animator.AnimatorListener to PressAnimationCallback for the release stage below Android
 * O. Only onAnimationEnd acts: it passes the stored view to the callback.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.animation.Animator;
import android.view.View;

class CallbackEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onAnimationEnd(view);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    final AnimerUtils.PressAnimationCallback callback;
    final View view;

    CallbackEndListener(AnimerUtils.PressAnimationCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }
}
