/*
 * Runs as a Callable that records account mode 4 in HomeModeStorage, then asks the app's
 * BiliAccount to switch home mode using the given flag and the shared login parameters, and
 * returns null.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import java.util.concurrent.Callable

internal class HomeModeCallable(private val homeMode: Boolean) : Callable<Void?> {
    override fun call(): Void? {
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 4)
        biliAccount.changeToHomeMode(homeMode, LoginParamHelper.getLoginCommonParams())
        return null
    }
}
