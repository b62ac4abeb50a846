/*
 * Contract for a login prompt dialog that is looked up through BLRouter. Callers get() the
 * "default" implementation, configure it with newInstance, then show or dismiss it.
 */
package com.galrator.tv.yst.ui.account.loginprompt

import androidx.fragment.app.FragmentManager
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.vip.VipWindow

interface LoginPromptDialogService {
    companion object {
        /**
         * The result is nullable, so callers must handle the case where no implementation is
         * found.
         */
        fun get(): LoginPromptDialogService? =
            BLRouter.get(
                LoginPromptDialogService::class.java,
                "default",
            )
    }

    fun newInstance(
        window: VipWindow,
        title: String? = "",
        subtitle: String? = "",
        listener: LoginButtonClickListener? = null,
    )

    fun show(manager: FragmentManager?)

    fun dismiss()
}
