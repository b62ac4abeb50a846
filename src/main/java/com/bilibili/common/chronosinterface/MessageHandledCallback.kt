/*
 * Functional interface delivering a possibly null response for an async message, annotated for the
 * UI thread.
 */
package com.bilibili.common.chronosinterface

import androidx.annotation.UiThread

fun interface MessageHandledCallback {
    @UiThread
    fun onComplete(response: ByteArray? )
}
