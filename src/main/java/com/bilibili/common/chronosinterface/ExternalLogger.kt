/*
 * Sink for engine log text, annotated to be called on a worker thread.
 */
package com.bilibili.common.chronosinterface

import androidx.annotation.WorkerThread

interface ExternalLogger {
    @WorkerThread
    fun log(message: String)
}
