package com.ralsadex.upgrade.sdk.core.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application the SDK was initialised with (TCLUpdateManage.init), for the checks that
 * run without a context. getApp returns null before init.
 */
public class ApplicationUtils {
    private static Application sApp;

    public static void init(Context context) {
        if (context != null) {
            sApp = (Application) context.getApplicationContext();
        }
    }

    public static Application getApp() {
        return sApp;
    }
}
