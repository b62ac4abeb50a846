/*
 * Completes the rebound from Android O up: once the 100 ms outward ObjectAnimator ends, it starts
 * an Animer spring that brings the view from the 30-unit offset back to startState along the same
 * axis.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.animation.Animator;
import android.view.View;

import com.martinrgb.animer.Animer;

class ReboundEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        Animer animer;
        final View target = this.target;
        final int direction = this.direction;
        final int startState = this.startState;
        // The offsets mirror the outward leg in AnimerUtils.reboundWithoutSound: minus 30 for LEFT
        // and UP, plus 30 for RIGHT and DOWN. Any other direction starts nothing.
        switch (direction) {
            case AnimerUtils.LEFT:
                // For example, LEFT with startState 0 springs translationX from -30 back to 0.
                animer = new Animer(target, Animer.springRK4(700, 25), Animer.TRANSLATION_X,
                        startState - 30, startState);
                animer.start();
                break;
            case AnimerUtils.UP:
                animer = new Animer(target, Animer.springRK4(700, 25), Animer.TRANSLATION_Y,
                        startState - 30, startState);
                animer.start();
                break;
            case AnimerUtils.RIGHT:
                animer = new Animer(target, Animer.springRK4(700, 25), Animer.TRANSLATION_X,
                        startState + 30, startState);
                animer.start();
                break;
            case AnimerUtils.DOWN:
                animer = new Animer(target, Animer.springRK4(700, 25), Animer.TRANSLATION_Y,
                        startState + 30, startState);
                animer.start();
                break;
        }
    }
    
    final View target;
    final int direction;
    final int startState;
    
    ReboundEndListener(View target, int direction, int startState) {
        this.target = target;
        this.direction = direction;
        this.startState = startState;
    }
}
