/*
 * Remote variant of the event service, tried first by the dispatcher; it passes the base context
 * through Hooks.hookAttachContext before the normal attach.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;

import com.bilibili.lib.tribe.core.internal.Hooks;

public class InfoEyesRemoteService extends InfoEyesService {
    private void _attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected void attachBaseContext(Context base) {
        base = Hooks.hookAttachContext(this, base);
        this._attachBaseContext(base);
    }
}
