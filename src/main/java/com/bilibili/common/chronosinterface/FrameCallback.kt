/*
 * Callback receiving a float progress value, annotated for delivery on a worker thread.
 */
package com.bilibili.common.chronosinterface

import androidx.annotation.WorkerThread

interface FrameCallback {
    @WorkerThread
    fun onUpdate(progress: Float)
}
