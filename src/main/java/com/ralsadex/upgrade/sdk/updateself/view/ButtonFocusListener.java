/*
 * Focus listener for a single button: gaining focus passes the button and a factor of 1.08 to
 * AnimeUtils.onFocusBigger, and losing focus passes it to AnimeUtils.onLoseFocus.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.view.View;
import android.widget.Button;

class ButtonFocusListener implements View.OnFocusChangeListener {

    final Button button;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AnimeUtils.onFocusBigger(button, 1.08F);
        } else {
            AnimeUtils.onLoseFocus(button);
        }
    }

    ButtonFocusListener(SelfUpdateViewManager selfUpdateViewManager, Button btn) {
        this.button = btn;
    }
}
