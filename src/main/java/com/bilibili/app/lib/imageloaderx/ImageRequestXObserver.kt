/*
 * Lifecycle observer reacting only to the owner's destroy event; the remaining callbacks stay
 * default no-ops.
 */
package com.bilibili.app.lib.imageloaderx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ImageRequestXObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
