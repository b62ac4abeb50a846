/*
 * Supplies the current account's access key, mid and token expiry as a TokenParam for
 * authenticated requests, and returns null whenever the account reports its token as invalid.
 */
package app.core

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.media.resolver.params.TokenParam
import com.bilibili.lib.media.resource.ITokenParamsResolver

/**
 * 为接口提供账号鉴权token。
 */
class AccountTokenResolver : ITokenParamsResolver {
    override fun resolve(): TokenParam? {
        val account = BiliAccount.get(BiliContext.application())
        val accessKey = account.accessKey
        val mid = account.mid()
        val tokenExpires = account.tokenExpires
        // All three values are read before the validity check, but they are only used when it
        // passes.
        return if (account.isTokenValid) {
            TokenParam.valueOf(accessKey, mid, tokenExpires)
        } else {
            null
        }
    }
}
