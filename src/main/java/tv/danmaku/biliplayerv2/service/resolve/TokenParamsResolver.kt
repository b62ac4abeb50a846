/*
 * Builds a TokenParam from the current account's access key, mid and token expiry, and returns
 * null instead when the account reports its token as invalid.
 */
package tv.danmaku.biliplayerv2.service.resolve

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.media.resolver.params.TokenParam
import com.bilibili.lib.media.resource.ITokenParamsResolver

/**
 * 获取token
 */
class TokenParamsResolver : ITokenParamsResolver {

    override fun resolve(): TokenParam? {
        val account = BiliAccount.get(BiliContext.application())
        val accessKey = account.getAccessKey()
        val mid = account.mid()
        val expire_time = account.getTokenExpires()
        return if (account.isTokenValid()) TokenParam.valueOf(accessKey, mid, expire_time) else null
    }
}
