/*
 * Loads the children-mode settings from a network service and turns them into a flat list for
 * display, and applies option clicks to stored preferences. loadSettings runs in viewModelScope
 * and waits on requestSetting, which turns the callback-based call into a suspend call. The list
 * holds one title item for each setting, followed by its options. Each option is given its
 * parent's settingType during loading, and onSettingOptionClick switches on that field. Daily and
 * per-session time limits are checked against each other before either one is saved, and the
 * warning text for a rejected limit can be replaced by the server's text.
 */
package com.galrator.tv.yst.ui.children

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.children.data.ChildrenSettingRes
import com.galrator.tv.yst.ui.children.data.DisplayItem
import com.galrator.tv.yst.ui.children.data.Setting
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.orFalse
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ChildrenSettingModel(app: Application) : BaseViewModel(app) {
    companion object {

    }

    /**
     * Warning shown when a single-session limit would be longer than the daily limit; it is a var
     * because loadSettings replaces it when the server sends its own tip text.
     */
    private var illegalTip = ConfigManager.config().get("yst.children.time_illegal_tip")
            ?: "单次观看时长需要小于全天观看时长哦~"

    // Header item showing the setting's name
    private fun createSettingItem(setting: Setting) = object : DisplayItem {

        override fun getDisplayType(): String = DisplayItem.titleType()

        override fun getItemData(): Any? {
            return setting.settingName
        }

    }

    /**
     * Resumes with whatever Result the callback delivers, whether it succeeded or failed; if the
     * waiting coroutine is cancelled, for example when viewModelScope is cleared, the network call
     * is cancelled too.
     */
    private suspend fun requestSetting() = suspendCancellableCoroutine<Result<ChildrenSettingRes>> { continuation ->
        val call = ServiceGenerator.createService(
                YstUIApiServices::class.java).childLockSetting()
        call.enqueueSafe(object : DataResultCallback<ChildrenSettingRes>() {
            override fun onResult(result: Result<ChildrenSettingRes>) {
                continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation { call.cancel() }
    }

    /**
     * 设置模式时间限制的保存
     * 全天看时长
     */
    private fun saveDayTime(context: Context, value: Long) {
        TvPreferenceHelper.setChildrenDayTime(context, value)
    }

    /**
     * 单次看时长
     */
    private fun saveOnceTime(context: Context, value: Long) {
        TvPreferenceHelper.setChildrenOnceTime(context, value)
    }

    /**
     * 问题回答正确率
     */
    private fun saveVerifyLevel(context: Context, value: Long) {
        TvPreferenceHelper.setChildrenVerifyLevel(context, value)
    }

    /**
     * Rejects a pair only when the daily limit is positive and smaller than the session limit. For
     * example, day 30 and once 60 reports the tip and returns false. Day 60 and once null compares
     * against -1 and passes. A daily limit of 0, a negative one or a null one always passes.
     */
    private fun isWithinLimit(dayTimeLimit: Long?, onceTimeLimit: Long?, onIllegal: (String) -> Unit): Boolean {
        if (dayTimeLimit != null && dayTimeLimit > 0 && dayTimeLimit < (onceTimeLimit ?: -1)) {
            onIllegal(illegalTip)
            return false
        }
        return true
    }

    fun loadSettings(success: ((List<Any>) -> Unit)?, fail: (() -> Unit)?) {
        viewModelScope.launch {
            val result = requestSetting()
            if (result?.isSuccess().orFalse()) {
                // The server's tip replaces the current text only when it is non-empty, so a blank
                // tip keeps the previous message.
                result?.data?.timeSettingTip?.let {
                    if (it.isNotEmpty()) {
                        illegalTip = it
                    }
                }
                if (!result?.data?.list.isNullOrEmpty()) {
                    val items = mutableListOf<Any>()
                    // Tagging each option with its parent's settingType is what lets
                    // onSettingOptionClick choose the right branch later.
                    result.data?.list?.forEach { setting ->
                        items.add(createSettingItem(setting))
                        setting.settingOptions?.forEach { option ->
                            option.settingType = setting.settingType
                            items.add(option)
                        }
                    }
                    success?.invoke(items)
                } else {
                    // A successful response with no settings still counts as success and gives an
                    // empty list; only a failed result reaches fail.
                    success?.invoke(emptyList())
                }
            } else {
                fail?.invoke()
            }
        }
    }

    fun onSettingOptionClick(
        context: Context,
        settingOption: Setting.SettingOption,
        refreshItem: () -> Unit,
        timeSettingIllegal: (String) -> Unit
    ) {
        when (settingOption.settingType) {
            "day_use_time" -> {
                // The new daily value is checked against the stored session value; if it is
                // rejected, nothing is saved and refreshItem is not called.
                if (!isWithinLimit(settingOption.value.toLongOrNull(), TvPreferenceHelper.getChildrenOnceTime(context), timeSettingIllegal)) {
                    return
                }
                // 时长改变，需要单独刷新与重新计时
                if (settingOption.value != TvPreferenceHelper.getChildrenDayTime(context).toString()) {
                    // A value that cannot be parsed is stored as -1.
                    saveDayTime(context, settingOption.value.toLongOrNull() ?: -1)
                }
                val childrenModeService: IChildrenModeManager? = BLRouter.get(IChildrenModeManager::class.java)
                // The session cost is cleared and the row refreshed even when the value did not
                // change.
                childrenModeService?.clearOnceCost()
                refreshItem()
            }

            "once_use_time" -> {
                // Mirrors the daily branch: the new session value is checked against the stored
                // daily value.
                if (!isWithinLimit(TvPreferenceHelper.getChildrenDayTime(context), settingOption.value.toLongOrNull(), timeSettingIllegal)) {
                    return
                }
                if (settingOption.value != TvPreferenceHelper.getChildrenOnceTime(context).toString()) {
                    saveOnceTime(context, settingOption.value.toLongOrNull() ?: -1)
                }
                val childrenModeService: IChildrenModeManager? = BLRouter.get(IChildrenModeManager::class.java)
                childrenModeService?.clearOnceCost()
                refreshItem()
            }

            "question_level" -> {
                val originValue = TvPreferenceHelper.getChildrenVerifyLevel(context)
                // Unlike the time branches, this branch saves and refreshes only when the value
                // actually changed; a settingType that matches no branch is ignored.
                if (settingOption.value != originValue.toString()) {
                    saveVerifyLevel(context, settingOption.value.toLongOrNull() ?: -1)
                    refreshItem()
                }
            }
        }
    }
}
