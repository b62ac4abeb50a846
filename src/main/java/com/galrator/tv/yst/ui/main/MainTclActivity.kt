/*
 * A MainActivity subclass that records itself in a weak static reference on create and installs
 * FinishActivityAction as JumpChildModeUtil's beforeJumpAction. When invoked, that action finishes
 * the recorded activity if it is still reachable and returns the NEW_TASK and CLEAR_TASK flags
 * combined. onDestroy clears both only if the reference still points at this instance, so a newer
 * instance's registration survives an older instance's late destroy. The base context is passed
 * through Hooks.hookAttachContext before attaching.
 */
package com.galrator.tv.yst.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bilibili.lib.tribe.core.internal.Hooks
import com.vallevan.lib.util.JumpChildModeUtil

import java.lang.ref.WeakReference

class MainTclActivity : MainActivity() {

    object FinishActivityAction : () -> Int {
        override fun invoke(): Int {
            getCurrentInstance()?.get()?.finish()
            return (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceRef = WeakReference(this)
        JumpChildModeUtil.beforeJumpAction = FinishActivityAction
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instanceRef?.get() === this) {
            instanceRef = null
            JumpChildModeUtil.beforeJumpAction = null
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { Hooks.hookAttachContext(this, it) })
    }

    companion object {
        private var instanceRef: WeakReference<MainTclActivity>? = null
        fun getCurrentInstance() = instanceRef
    }

}
