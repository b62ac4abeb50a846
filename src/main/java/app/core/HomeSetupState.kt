/*
 * Records per user whether home setup is done, in the "yst-cfg-home-setup" BLKV preferences. It
 * emits true on setupFlow when the configured prompt page is shown before setup is done.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class HomeSetupState(private val prefix: String?) {

    /**
     * No replay is set, so an emit with no active collector is lost rather than queued.
     */
    private val mutableSetupFlow = MutableSharedFlow<Boolean>()
    val setupFlow: SharedFlow<Boolean> = mutableSetupFlow

    // 存储键：前缀 + 当前登录用户的 mid（未登录为空）
    private val storageKey: String
        get() {
            // A logged-out user gets an empty id, so all logged-out sessions share one key. With
            // prefix "home", that key is "home_", versus "home_123" for mid 123.
            val userId = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid()
                .toString() else ""
            return "${prefix}_${userId}"
        }

    val isSetupDone: Boolean
        get() {
            val sp =
                BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "yst-cfg-home-setup")
            return sp.getBoolean(storageKey, false)
        }

    fun markSetupDone() {
        val sp = BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "yst-cfg-home-setup")
        sp.edit().putBoolean(storageKey, true).apply()
    }

    suspend fun emitPromptIfNeeded(meta: CategoryMeta?) {
        // Default categories never trigger the prompt.
        if (meta?.isDefault.orFalse()) return
        val isTargetPage = BiliConfig.showDefaultHomePromptPageId == meta?.realId?.toLong()
        if (isTargetPage && !isSetupDone) {
            mutableSetupFlow.emit(true)
        }
    }

    companion object
}
