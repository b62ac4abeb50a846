/*
 * Callback run once the projection service start step has finished.
 */
package com.galrator.tv.yst.ui.gray

interface RemoteConfigObserver {
    fun onFinish()
}
