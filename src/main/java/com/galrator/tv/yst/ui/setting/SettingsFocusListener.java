/*
 * One stateless instance that forwards every focus change to FocusHelper, so all settings item
 * views can share it.
 */
package com.galrator.tv.yst.ui.setting;

import android.view.View;

import bl.FocusHelper;

final class SettingsFocusListener implements View.OnFocusChangeListener {
    public static final SettingsFocusListener instance = new SettingsFocusListener();

    SettingsFocusListener() {
        super();
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        FocusHelper.INSTANCE.onFocusChange(view, focus);
    }
}
