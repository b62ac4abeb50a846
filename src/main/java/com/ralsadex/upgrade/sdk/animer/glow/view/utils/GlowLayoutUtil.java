/*
 * Places a shared AllCellsGlowLayout over a view when it gains focus and scales the view, through
 * one lazily created singleton holding a single AnimerHelper. On focus it copies the view's size
 * and left/top into the glow layout before switching it on, then scales from mScaleAnimStartValue
 * to mScaleAnimEndValue: an Animer spring with the param's tension and friction at
 * ANIMER_SDK_VERSION or above, otherwise the interpolator path for FOCUS_ANIM_DURATION. On focus
 * loss it switches the glow off and scales back, using spring values 650 and 50 or the unfocus
 * duration and easing.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.utils;

import android.os.Build;
import android.view.View;

import com.ralsadex.upgrade.sdk.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.upgrade.sdk.animer.glow.view.GlowParam;

public class GlowLayoutUtil {

    private static GlowLayoutUtil instance;
    AnimerHelper animerHelper = new AnimerHelper();



    private GlowLayoutUtil() {

    }

    /**
     * The null check and creation both run under the class lock, so concurrent callers get one
     * instance.
     */
    public static GlowLayoutUtil getInstance() {
        synchronized (GlowLayoutUtil.class) {
            if (instance == null) {
                synchronized (GlowLayoutUtil.class) {
                    instance = new GlowLayoutUtil();
                }
            }
            return instance;
        }
    }


    public void focusChange(View v, AllCellsGlowLayout glowLayout, boolean hasFocus, GlowParam param) {
        // A null view, layout or param makes the call do nothing.
        if (v == null || glowLayout == null || param == null) return;

        if (hasFocus) {
            glowLayout.setGlowTypeParam(param);
            int width = v.getWidth();
            int height = v.getHeight();
            int left = v.getLeft();
            int top = v.getTop();
            LogUtil.i("GlowLayoutUtil", "width: " + width + ", height: " + height + ", left: " + left + ", top: " + top);
            glowLayout.setSize(width, height);
            glowLayout.setTranslationX(left);
            glowLayout.setTranslationY(top);
            glowLayout.focusChange(true);
            if (Build.VERSION.SDK_INT >= AnimerHelper.ANIMER_SDK_VERSION) {
                animerHelper.startAnimerAnim(v, param.mScaleAnimStartValue, param.mScaleAnimEndValue,
                        param.mAnimerTension, param.mAnimerFriction);
            } else {
                animerHelper.startInterpolatorAnim(v, param.mScaleAnimStartValue, param.mScaleAnimEndValue,
                        param.mInterpolator, AnimerHelper.FOCUS_ANIM_DURATION);
            }
            return;
        }


        glowLayout.focusChange(false);
        if (Build.VERSION.SDK_INT >= AnimerHelper.ANIMER_SDK_VERSION) {
            animerHelper.startAnimerAnim(v, param.mScaleAnimEndValue, param.mScaleAnimStartValue,
                    650, 50 );
        } else {
            animerHelper.startInterpolatorAnim(v, param.mScaleAnimEndValue, param.mScaleAnimStartValue,
                    AnimerHelper.UNFOCUSED_ANIMATION_INTERPOLATOR, AnimerHelper.UNFOCUSED_ANIMATION_DURATION);
        }

    }


    /**
     * A later getInstance builds a new instance with its own AnimerHelper; references kept to the
     * old one hold a null animerHelper.
     */
    public void release() {
        instance = null;
        animerHelper = null;
    }
}
