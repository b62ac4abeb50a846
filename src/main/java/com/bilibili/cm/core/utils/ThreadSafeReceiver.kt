/*
 * Abstract receiver that registers itself and records that registration happened.
 */
package com.bilibili.cm.core.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 线程安全的广播
 */
@Suppress("unused")
@SuppressLint("UnspecifiedRegisterReceiverFlag")
abstract class ThreadSafeReceiver : BroadcastReceiver() {
    private val registered = AtomicBoolean(false)
    fun register(context: Context, filter: IntentFilter): Intent? {
        // Returns whatever registerReceiver yields, such as a matching sticky intent or null, and
        // the flag is set only after this call returns.
        val result = context.registerReceiver(this, filter)
        registered.set(true)
        return result
    }
}
