/*
 * Drives the children-mode settings screen. loadSettings fetches the setting list through a
 * suspending wrapper around a network call, flattens it into header rows and option rows, and
 * passes that list to the caller. updateSetting checks the option the user picked and stores it
 * through TvPreferenceHelper, choosing what to do from the settingType that loading stamped onto
 * each option, so options must come from loadSettings. The time-limit error text starts from
 * remote config and can be replaced by the server's tip after a successful load.
 */
package com.galrator.tv.yst.ui.main.children

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.galrator.tv.yst.ui.main.children.data.ChildrenSettingRes
import com.galrator.tv.yst.ui.main.children.data.Setting
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.tribe.IChildrenModeManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ChildrenSettingModel(app: Application) : BaseViewModel(app) {
    private val application = app
    /**
     * The built-in text is used when the config key is absent, and loadSettings replaces it with
     * the server's timeSettingTip when that tip is not empty.
     */
    private var timeIllegalTip = ConfigManager.config().get(
        "yst.children.time_illegal_tip"
    ) ?: "单次观看时长需要小于全天观看时长哦~"

    fun updateSetting(
        context: Context,
        settingOption: Setting.SettingOption,
        refreshItem: () -> Unit,
        timeSettingIllegal: (String) -> Unit
    ) {
        // Unknown setting types are ignored and nothing is refreshed.
        when (settingOption.settingType) {
            "day_use_time" -> {
                //设置每天使用时长，需要验证与单次时长的限制
                if (
                    !checkTimeLimit(
                        settingOption.value.toLongOrNull(),
                        TvPreferenceHelper.getChildrenOnceTime(context),
                        timeSettingIllegal
                    )
                ) return
                // The check above already returned early if the new daily limit is below the
                // stored single-session limit. The value is written only when it differs from the
                // stored one, and a non-numeric value is saved as -1.
                if (settingOption.value != TvPreferenceHelper.getChildrenDayTime(context).toString()) {
                    saveDayUseTime(
                        context,
                        settingOption.value.toLongOrNull() ?: -1
                    )
                }
                // This runs even when the value was unchanged, and the call is skipped if no
                // IChildrenModeManager is registered with the router.
                BLRouter.get(IChildrenModeManager::class.java)?.clearOnceCost()
                refreshItem()
            }
            "once_use_time" -> {
                // Here the stored daily limit is checked against the new single-session value.
                if (
                    !checkTimeLimit(
                        TvPreferenceHelper.getChildrenDayTime(context),
                        settingOption.value.toLongOrNull(),
                        timeSettingIllegal
                    )
                ) return
                if (settingOption.value != TvPreferenceHelper.getChildrenOnceTime(context).toString()) {
                    saveOnceUseTime(
                        context,
                        settingOption.value.toLongOrNull() ?: -1
                    )
                }
                BLRouter.get(IChildrenModeManager::class.java)?.clearOnceCost()
                refreshItem()
            }
            "question_level" -> {
                val level = TvPreferenceHelper.getChildrenVerifyLevel(context)
                // Unlike the time settings, an unchanged level is neither saved nor refreshed, and
                // no limit check applies.
                if (settingOption.value != level.toString()) {
                    saveQuestionLevel(
                        context,
                        settingOption.value.toLongOrNull() ?: -1
                    ).also {
                        refreshItem()
                    }
                }
            }
        }
    }

    private fun saveDayUseTime(context: Context, time: Long) {
        TvPreferenceHelper.setChildrenDayTime(context, time)
    }

    private fun saveOnceUseTime(context: Context, time: Long) {
        TvPreferenceHelper.setChildrenOnceTime(context, time)
    }

    private fun saveQuestionLevel(context: Context, time: Long) {
        TvPreferenceHelper.setChildrenVerifyLevel(context, time)
    }

    private fun createSettingItem(setting: Setting): SettingListItem {
        return SettingListItem(setting)
    }

    fun loadSettings(
        success: ((List<Any>) -> Unit)?,
        fail: (() -> Unit)?
    ) {
        // This runs on viewModelScope, so the callbacks fire on the main thread, and clearing the
        // model cancels the coroutine and with it the request.
        viewModelScope.launch {
            //获取儿童设置数据
            val childLockResult = requestChildLockSetting()
            // A null result and a non-success result both go to fail.
            if (childLockResult?.isSuccess == true) {
                val bottomDesc: String? = childLockResult.data?.timeSettingTip
                if (bottomDesc != null && bottomDesc.isNotEmpty()) {
                    timeIllegalTip = bottomDesc
                }

                val data = childLockResult.data?.list
                if (data != null && data.isNotEmpty()) {
                    val mappingList = mutableListOf<Any>()
                    // Each setting becomes a header row followed by its options. For example,
                    // settings with 3 and 2 options give 7 rows: header, 3 options, header, 2
                    // options.
                    data.forEach {
                        mappingList.add(createSettingItem(it))
                        it.settingOptions?.run {
                            // Each option gets its parent's settingType here, and updateSetting
                            // relies on this to decide how to handle it.
                            this.forEach { option ->
                                option.settingType = it.settingType
                                mappingList.add(option)
                            }
                        }
                    }
                    success?.invoke(mappingList)
                } else {
                    // A missing or empty list still counts as success.
                    success?.invoke(emptyList())
                }
            } else {
                fail?.invoke()
            }
        }
    }

    private suspend fun requestChildLockSetting(): Result<ChildrenSettingRes>? {
        // Suspends until ChildLockResumeCallback resumes the coroutine with the response.
        return suspendCancellableCoroutine {
            val call = ServiceGenerator.createService(YstTabApiServices::class.java).childLockSetting()
            call.enqueueSafe(
                ChildLockResumeCallback(it)
            )
            // Cancelling the coroutine also cancels the call that is in flight.
            it.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    /**
     * Returns false, after passing timeIllegalTip to errorMsg, only when the daily limit is
     * positive and below the single-session limit, and a null single-session value counts as -1.
     * For example, day 60 with once 90 fails, day 120 with once 60 passes, equal values pass, and
     * day 0 passes whatever once is.
     */
    private fun checkTimeLimit(dayTime: Long?, onceTime: Long?, errorMsg: (String) -> Unit): Boolean {
        //验证时长
        if (dayTime != null && dayTime > 0 && dayTime < (onceTime ?: -1)) {
            //单次大于全天
            errorMsg(timeIllegalTip)
        } else {
            return true
        }
        return false
    }

    companion object
}
