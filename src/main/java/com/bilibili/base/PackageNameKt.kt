/*
 * Uses the application's package name, or else asks ActivityThread on the main thread.
 */
package com.bilibili.base

import android.app.ActivityThread

val BiliContext.packageName: String
    get() = BiliContext.application()?.packageName
        ?: MainThread.blockOnMainThread {
            ActivityThread.currentPackageName()
                ?: ""
        }
