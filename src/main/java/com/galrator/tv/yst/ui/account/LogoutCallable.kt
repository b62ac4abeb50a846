/*
 * Logs the current account out when run, then stores account mode 3 in home mode storage.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import java.util.concurrent.Callable

internal class LogoutCallable(private val mIsExit: Boolean) : Callable<Void> {
    override fun call(): Void? {
        BiliAccount.get(FoundationAlias.getFapp()).logoutNew(mIsExit, LoginParamHelper.getLoginCommonParams())

        // Written only after logoutNew returns; if it throws, the mode stays unchanged.
        HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 3)
        return null
    }

}
