/*
 * Confirm button handler for the self-update dialog. When a ClickProxy is set it calls onConfirm
 * with 0L and two nulls, then dismisses the manager's dialog in either case.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.view.View;

import com.ralsadex.upgrade.sdk.updateself.callback.ClickProxy;

/**
 * 确定升级监听器
 */

class ConfirmClickListener implements View.OnClickListener {
    final SelfUpdateViewManager manager;
    final ClickProxy proxy;


    ConfirmClickListener(SelfUpdateViewManager manager, ClickProxy proxy) {
        this.manager = manager;
        this.proxy = proxy;
    }

    @Override
    public void onClick(View v) {
        if (proxy != null) {
            proxy.onConfirm(0L, null, null);
        }
        manager.dialog.dismiss();
    }
}
