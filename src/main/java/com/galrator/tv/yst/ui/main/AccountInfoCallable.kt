/*
 * Fetches the signed-in user's account info synchronously through the application-context account,
 * wrapped as a Callable so it can run on a background task.
 */
package com.galrator.tv.yst.ui.main

import bl.AppContextHolder
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import java.util.concurrent.Callable

internal object AccountInfoCallable : Callable<AccountInfo> {
    override fun call(): AccountInfo {
        val accountHelper = BiliAccount.get(AppContextHolder.get())
        return accountHelper.requestForMyAccountInfo()
    }

}
