/*
 * Cancel button handler for the self-update dialog. It reports the cancel to the ClickProxy with
 * false when one is set, then dismisses the manager's dialog, proxy or not.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.view.View;

import com.ralsadex.upgrade.sdk.updateself.callback.ClickProxy;

/**
 * 取消升级监听器
 */

class CancelClickListener implements View.OnClickListener {
    final SelfUpdateViewManager manager;
    final ClickProxy proxy;


    CancelClickListener(SelfUpdateViewManager manager, ClickProxy proxy) {
        this.manager = manager;
        this.proxy = proxy;
    }

    @Override
    public void onClick(View v) {
        if (proxy != null) {
            proxy.onCancel(false);
        }
        manager.dialog.dismiss();
    }
}
