/*
 * Handles an incoming byte message on the UI thread and receives a non-null completion through
 * which a response can be returned.
 */
package com.bilibili.common.chronosinterface

import androidx.annotation.UiThread

interface MessageHandler {
    @UiThread
    fun handleMessage(message: ByteArray, completion: MessageHandledCallback)
}
