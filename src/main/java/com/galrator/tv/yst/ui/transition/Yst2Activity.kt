/*
 * A kept TransitionActivity subclass that passes its base context through Hooks.hookAttachContext
 * before the normal attachment.
 */
package com.galrator.tv.yst.ui.transition

import android.content.Context
import androidx.annotation.Keep
import com.bilibili.lib.tribe.core.internal.Hooks

@Keep
class Yst2Activity : TransitionActivity() {
    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, baseContext))
    }
}
