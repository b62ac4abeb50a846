/*
 * Callable that logs the current account out through logoutNew, passing clearAll and the common
 * login parameters. After the logout it sets the stored home account mode to 3 and returns null.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.bilow.LoginParamHelper

import java.util.concurrent.Callable

internal class LogoutTask(private val clearAll: Boolean) : Callable<Void?> {
    override fun call(): Void? {
        BiliAccount.get(FoundationAlias.getFapp()).logoutNew(clearAll, LoginParamHelper.getLoginCommonParams())
        HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 3)
        return null
    }
}
