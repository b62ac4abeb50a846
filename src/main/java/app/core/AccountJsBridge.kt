/*
 * Exposes account and home-mode state to scripts through DynamicJsBridgeDelegate. Each method
 * reads its source (the account, the config or the home-mode storage) fresh on every call and
 * wraps the answer in a new JsonObject, so no state is kept between calls and the methods can be
 * called in any order.
 */
package app.core

import android.content.Context
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.JsonObject
import com.galrator.tv.yst.preference.storage.HomeModeStorage

open class AccountJsBridge(private val context: Context) : DynamicJsBridgeDelegate {

    /**
     * 获取账号信息
     */
    fun getAccountInfo(): JsonObject {
        val account = BiliAccount.get(BiliContext.application())
        val result = JsonObject()
        
        // With no cached info, every property is skipped and the caller gets an empty object, not
        // null.
        val info = account.getAccountInfoFromCache()
        if (info != null) {
            // 如果已登录，返回真实UID，如果未登录，返回0
            result.addProperty("userId", if (account.isLogin) "${info.getMid()}" else "0")
            result.addProperty("displayName", info.getUserName())
            result.addProperty("userAvatar", info.getAvatar())
            // Level is sent as a string, like userId, so a level of 5 arrives as "5", not as a
            // number.
            result.addProperty("userLevel", "${info.getLevel()}")
            // The token and guest key are added whenever cached info exists, whatever isLogin
            // says.
            result.addProperty("accessToken", account.getAccessKey())
            result.addProperty("guestAccessKey", BiliConfig.touristAccessKey)
        }
        return result
    }

    /**
     * 用户是否登录
     */
    fun isLogin(): JsonObject {
        // Gives {"isLogin": true} or {"isLogin": false}, read live from the account on each call.
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        val result = JsonObject()
        result.addProperty("isLogin", isLogin)
        return result
    }

    /**
     * 是否游客账对
     */
    fun isTouristAccount(): JsonObject {
        val isTourist = BiliConfig.isTouristAccount()
        val result = JsonObject()
        result.addProperty("isTouristAccount", isTourist)
        return result
    }

    /**
     * 获取当前账号模式
     */
    fun getCurrentAccountMode(): JsonObject {
        // The stored mode is passed through unchanged under the key "mode".
        val mode = HomeModeStorage.getInstance().currentAccountMode
        val result = JsonObject()
        result.addProperty("mode", mode)
        return result
    }
    
    /**
     * 是否登录模式
     */
    fun isLoginHomeMode(): JsonObject {
        val isLoginMode = BiliConfig.isLoginHomeMode()
        val result = JsonObject()
        result.addProperty("isLoginHomeMode", isLoginMode)
        return result
    }
}
