/*
 * Declares a push receiver callback with a weakly held activity.
 */
package com.vallevan.lib.tribe

import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.ui.base.BaseActivity
import java.lang.ref.WeakReference

interface IAccountPushReceiver {
    /**
     * Because the activity arrives through a WeakReference, get() can return null once it is
     * collected; context and intent may also be null.
     */
    fun onReceive(activityRef: WeakReference<BaseActivity>, context: Context?, intent: Intent?)
}
