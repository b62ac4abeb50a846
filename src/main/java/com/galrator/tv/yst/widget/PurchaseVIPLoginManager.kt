/*
 * Shows a login prompt dialog for a VIP purchase window, but only when a context is given, the
 * user is logged out and the window carries a non-null popAnyWay. A popAnyWay of 0 allows the
 * prompt only while the shared VipBundleName.prompted flag is false. Any other non-null value
 * shows it every time. The context doubles as the click listener and as the fragment manager
 * source when it implements those types.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.account.loginprompt.LoginPromptDialogService
import com.galrator.tv.yst.vip.VipBundleName

object PurchaseVIPLoginManager {
    const val EVENT_ID_LOGIN_PROMPT_SHOWN: String = "ott-platform.pop-up-screen.full-screen-cashier.login.show"
    const val EVENT_ID_LOGIN_CLICKED: String = "ott-platform.pop-up-screen.full-screen-cashier.login.click"

    fun showPurchasePrompt(context: Context?, vipWindow: VipWindow) {
        if (context == null) {
            return
        }
        // 如果已登录，不弹出提示
        val account = BiliAccount.get(FoundationAlias.getFapp())
        if (account.isLogin()) {
            return
        }

        // 如果后台没有下发字段 不显示
        if(vipWindow.popAnyWay == null){
            return
        }else{
            // 如果只弹一次，且已经弹过，不再弹
            if (vipWindow.popAnyWay == 0 && VipBundleName.prompted) {
                return
            }
            // The flag is set before the dialog service is looked up, so it stays set even if
            // get() returns null and nothing is shown.
            VipBundleName.prompted = true
        }

        // The context is cast with as?, so a context that is not a LoginButtonClickListener passes
        // a null listener, and one that is not a FragmentActivity passes a null fragment manager
        // to show.
        LoginPromptDialogService.get()?.run {
            newInstance(vipWindow, listener = context as? LoginButtonClickListener)
            show((context as? FragmentActivity)?.supportFragmentManager)
        }
    }
}
