/*
 * Focus handler that calls AnimeUtils.onFocusBigger with scale 1.08 on the given button when it
 * gains focus, and AnimeUtils.onLoseFocus when focus leaves.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.view.View;
import android.widget.Button;

/**
 * 焦点时的放大监听
 */

class FocusScaleListener implements View.OnFocusChangeListener {
    final Button button;

    FocusScaleListener(SelfUpdateViewManager manager, Button button) {
        this.button = button;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AnimeUtils.onFocusBigger(button, 1.08f);
        } else {
            AnimeUtils.onLoseFocus(button);
        }
    }
}
