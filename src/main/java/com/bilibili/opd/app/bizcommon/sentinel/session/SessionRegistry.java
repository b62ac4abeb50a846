/*
 * Static lookup from module name to session tracker, held through soft references so the garbage
 * collector may clear a tracker under memory pressure.
 */
package com.bilibili.opd.app.bizcommon.sentinel.session;

import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SessionRegistry {
    private static Map<String, SoftReference<SessionTracker>> sessions = new HashMap<>();

    public static SessionTracker getSession(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        SoftReference<SessionTracker> ref = sessions.get(moduleName);
        if (ref == null) {
            return null;
        }
        // Null once the soft reference has been cleared.
        return ref.get();
    }
}
