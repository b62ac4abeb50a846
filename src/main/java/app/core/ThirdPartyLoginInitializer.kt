/*
 * Registers the TCL and partner login providers with ThirdPartyLoginCenter, but only if no account
 * is logged in when init runs.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.account.login.IThirdPartyLoginInitializer
import com.galrator.tv.yst.account.login.ThirdPartyLoginCenter
import com.galrator.tv.yst.account.login.provider.TclProvider
import tv.danmaku.android.log.BLog

class ThirdPartyLoginInitializer : IThirdPartyLoginInitializer {

    companion object {
        private const val TAG = "ThirdPartyLoginInit"
    }

    override fun init() {
        // The check happens once per init call, so a logged-in user gets neither provider, and
        // logging out later does not register them by itself.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            BLog.i(TAG, "init: user already logged in, skip")
            return
        }

        BLog.i(TAG, "init: registering providers...")

        ThirdPartyLoginCenter.registerProvider(TclProvider())
        ThirdPartyLoginCenter.registerProvider(PartnerLoginProvider())

        BLog.i(TAG, "init: providers registered")
    }
}
