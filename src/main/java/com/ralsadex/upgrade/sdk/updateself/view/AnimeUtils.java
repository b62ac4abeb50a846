/*
 * Scales a view to a given factor over 400 ms when it gains focus, and back to 1 over a quicker
 * 100 ms when it loses focus.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.view.View;

/**
 * 焦点缩放动画工具
 */
public class AnimeUtils {

    public static void onFocusBigger(View v, float rate) {
        final float scaleFloat = rate;
        v.animate().scaleX(scaleFloat).scaleY(scaleFloat).setDuration(400).start();
    }

    public static void onLoseFocus(View v) {
        final float scaleFloat = 1f;
        v.animate().scaleX(scaleFloat).scaleY(scaleFloat).setDuration(100).start();
    }
}
