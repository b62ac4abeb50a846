/*
 * Receives broadcasts that carry a module name and an action string, looks up that module's
 * session tracker in the registry, and forwards the action to the matching tracker callback.
 */
package com.bilibili.opd.app.bizcommon.sentinel.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ChildProcessSessionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        String moduleName = intent.getStringExtra("moduleName");
        // Without a module name there is no tracker to look up, so the broadcast is dropped.
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }

        SessionTracker session = SessionRegistry.getSession(moduleName);
        // The registry returns null for unknown modules or cleared soft references, and such
        // broadcasts are ignored.
        if (session == null) {
            return;
        }
        // Any other action value, including a missing extra, falls through with no effect.
        if ("resume".equals(action)) {
            session.onResume();
        } else if ("pause".equals(action)) {
            session.onPause();
        } else if ("error".equals(action)) {
            session.onError();
        } else if ("crash".equals(action)) {
            session.onCrash();
        }
    }
}
