package com.bilibili.common.chronosinterface

import androidx.annotation.UiThread

interface MessageHandledCallback {
    /**
     * Called on the UI thread. The response may be null.
     */
    @UiThread
    fun onComplete(response: ByteArray? )
}
