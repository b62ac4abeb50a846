/*
 * Returns the application's package name, falling back to ActivityThread, then empty.
 */
package com.bilibili.base

import android.app.ActivityThread

fun BiliContext.getPackageName(): String {
    return BiliContext.application()?.packageName ?: MainThread.blockOnMainThread { ActivityThread.currentPackageName() ?: "" }
}
