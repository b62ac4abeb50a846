/*
 * Implements IAccountMode from global config flags and the home-mode storage. The mode counts as
 * enabled when BiliConfig.homeModeSwitch is on. Initialization syncs the current home mode, and
 * switching is handed to the aliased switcher together with the caller's callback. bindFamilyMode
 * updates the first-show flag and, when the user is logged in, also binds the family service.
 */
package app.core

import android.text.TextUtils
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.account.IAccountMode
import com.galrator.tv.yst.account.support.accountMode.AccountModeSwitcher as ModeSwitchHandler
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.account.AccountHelper
import javax.inject.Singleton

@Singleton
class HomeModeAccountMode : IAccountMode {
    private val TAG = "HomeMode"

    override fun enableAccountMode(): Boolean = BiliConfig.homeModeSwitch

    /**
     * Both branches need a non-empty tourist access key, the first-show flag set and the home-mode
     * switch on, and the login state picks the branch. When logged in, the flag is changed and
     * bind is passed through to AccountHelper. When logged out, only the flag changes, and only if
     * isLogout is true; otherwise nothing happens.
     */
    override fun bindFamilyMode(bind: Boolean, isLogout: Boolean) {
        if (!TextUtils.isEmpty(BiliConfig.touristAccessKey) && HomeModeStorage.getInstance().getIsFirstShow()
            && BiliConfig.homeModeSwitch && BiliAccount.get(FoundationAlias.getFapp()).isLogin()
        ) {
            HomeModeStorage.getInstance().changeIsFirstshow(
                FoundationAlias.getFapp()
            )
            AccountHelper.bindFamily(
                FoundationAlias.getFapp(),
                bindFamilyService = bind
            )
        } else if (isLogout && !TextUtils.isEmpty(BiliConfig.touristAccessKey)
            && HomeModeStorage.getInstance().getIsFirstShow()
            && BiliConfig.homeModeSwitch
            && !BiliAccount.get(FoundationAlias.getFapp()).isLogin()
        ) {
            HomeModeStorage.getInstance().changeIsFirstshow(
                FoundationAlias.getFapp()
            )
        }
    }

    override fun initMode() {
        // This AccountModeSwitcher is not the imported class, because an aliased import makes that
        // type reachable only as ModeSwitchHandler.
        AccountModeSwitcher().syncCurrentHomeMode()
    }

    override fun switchMode(callback: IAccountMode.ModeSwitchCallback) {
        ModeSwitchHandler().checkAccountMode(callback)
    }
}
