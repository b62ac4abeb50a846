/*
 * Decides whether to show a prompt suggesting the user set up their home page, and records when it
 * has been shown. showHomeSetupPrompt checks a config flag and a per-account boolean in a
 * key-value store, then returns early if the given category is already the default. Otherwise it
 * pushes true into a LiveData for observers to react to. Only putHomePromptShown sets the stored
 * flag, so the prompt can fire again until it is called.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.prompt.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.category.CategoryMeta
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.util.orFalse

class HomePromptUseCase {

    private val _setupHomePromptLiveData: MutableLiveData<Any> by LiveDataInitializer<Any>()
    /**
     * Exposed through a safe cast, so the type is nullable; the only value ever emitted is true.
     */
    val setupHomePromptLiveData: LiveData<Any>? = _setupHomePromptLiveData as? LiveData<Any>

    /***
     * 弹窗展示记录的缓存key，登录时按用户mid区分
     */
    private fun getHomePromptCacheKey(): String {
        // Logged-in users get their mid appended so each account keeps its own flag; logged-out
        // users all share the bare prefix key.
        return "yst:choiceness_home_prompt_shown_${ if (BiliAccount.get(fapp).isLogin) BiliAccount.get(
            fapp
        ).mid().toString() else ""}"
    }

    /***
     * 用户是否已经展示过要自定义home的提示弹窗
     */
    private fun isHomePromptShown(): Boolean {
        val sp = BLKV.getBLSharedPreferences(fapp, FILE_NAME_CFG)
        // Defaults to false, so a missing entry counts as not yet shown.
        return sp.getBoolean(getHomePromptCacheKey(), false)
    }

    /***
     * 记录已经展示过提示home自定义弹窗
     */
    fun putHomePromptShown() {
        BLKV.getBLSharedPreferences(
            fapp,
            FILE_NAME_CFG
        ).edit().putBoolean(getHomePromptCacheKey(), true).apply()
    }

    /***
     * 展示是否需要自定义home的弹窗，弹窗展示的前提条件是：
     * 1、配置开启且用户尚未展示过，
     * 2、当前已经是默认的首页，则不显示提醒弹窗
     */
    fun showHomeSetupPrompt(meta: CategoryMeta?) {
        if (BiliConfig.showDefaultHomeSetupPrompt.orFalse() && !isHomePromptShown()) {
            // This check runs only after the config and shown-flag tests pass, and an
            // already-default category exits without emitting anything.
            if (meta?.isDefault.orFalse()) return
            // Emitting does not store the shown flag; that is done separately by
            // putHomePromptShown.
            _setupHomePromptLiveData.value = true
        }
    }

    companion object {
        // kv配置
        private const val FILE_NAME_CFG = "yst-cfg-home-setup"
    }
}
