/*
 * Shows the dialog through its own fragment transaction committed with commitAllowingStateLoss, so
 * showing it after the host's state is saved does not throw.
 */
package com.galrator.tv.yst.ui.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import tv.danmaku.android.log.BLog

abstract class BaseDialogFragment: DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?){
        try {
            // Reflection sets DialogFragment's private dismissed and shown flags. If that fails,
            // the error is only logged and the transaction still runs.
            var private =DialogFragment::class.java.getDeclaredField("mDismissed")
            private.isAccessible = true
            private.set(this, false)
            private=DialogFragment::class.java.getDeclaredField("mShownByMe")
            private.isAccessible=true
            private.set(this, true)
        }catch (e:Exception){
            BLog.e("BaseDialogFragment", e)
        }
        var ft=manager.beginTransaction()
        ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    }
}
