// Stand-in for the partner channels' one-key sign-in provider (outside code, its SDK is not in the tree): it reports itself unsupported.
package app.core

import android.app.Activity
import android.content.Context
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.account.login.BaseThirdPartyProvider
import tv.danmaku.android.log.BLog

/**
 * Stand-in for the partner channels' one-key sign-in provider, the second provider that ThirdPartyLoginInitializer
 * registers. The partner's sign-in SDK is not in the tree, so this provider never signs anyone in: init reads its
 * credentials from the config and reports itself ready and unsupported; requestAuth answers a failure. The login
 * pop-ups then fall back to the QR code.
 */
class PartnerLoginProvider : BaseThirdPartyProvider() {

    override val providerId = "partner"

    override val displayName = "一键登录"

    override val matchChannels = "partner"

    override fun init(context: Context) {
        loadCredentialsFromConfig()
        BLog.i(TAG, "init: partner sign-in SDK not available, not supported")
        mIsSupported = false
        notifyReady()
    }

    override fun requestAuth(activity: Activity) {
        BLog.e(TAG, "requestAuth failed: not supported")
        notifyAuthFailed(-1, "当前设备不支持一键登录")
    }

    override fun release() {
        super.release()
        mIsSupported = false
    }

    override fun getDefaultLoginText(): String =
        FoundationAlias.getFapp().getString(StringResources.third_auth_login_btn_text)

    override fun getDefaultQrcodeText(): String =
        FoundationAlias.getFapp().getString(StringResources.qrcode_login_btn_text)

    companion object {
        private const val TAG = "PartnerLoginProvider"
    }
}
