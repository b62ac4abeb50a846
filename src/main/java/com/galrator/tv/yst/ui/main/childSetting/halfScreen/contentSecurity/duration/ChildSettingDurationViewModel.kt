/*
 * Holds a child's viewing-time limit and the lock mode as state flows, and submits them to the
 * child-setting API. The UI writes values through setLimit and setMode, then calls
 * uploadDurationSetting. The upload reads both flows at that moment, so values set afterwards are
 * not sent.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.duration

import android.app.Application
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity
import com.vallevan.lib.lifecycle.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.danmaku.android.log.BLog

class ChildSettingDurationViewModel(app: Application): BaseViewModel(app) {

    // 时长限制
    private val mutableLimit = MutableStateFlow(0)
    val limit: StateFlow<Int> = mutableLimit.asStateFlow()

    // 时长限制模式
    private val mutableMode = MutableStateFlow<Int?>(1)
    val mode: StateFlow<Int?> = mutableMode.asStateFlow()

    /**
     * isDaily only chooses the request field: with limit 60, true sends dailyViewDuration = 60 and
     * false sends viewDuration = 60.
     */
    fun uploadDurationSetting(isDaily: Boolean) {
        BLog.d("uploadChildDurationSetting(): isDaily = $isDaily, limit = ${limit.value}")

        // If either the service or the access key is null, the method returns without sending
        // anything.
        val apiService =
            ServiceGenerator.createService(ChildSettingApiService::class.java) ?: return
        val key =
            BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: return

        if (isDaily) {
            val call = apiService.childSettingDataSubmit(
                key, dailyViewDuration = limit.value, lockAfterFinish = mode.value
            )
            call.enqueueSafe(ChildSettingHalfScreenActivity.ChildSettingSubmitCallback())
        } else { // weekly
            val call = apiService.childSettingDataSubmit(
                key, viewDuration = limit.value, lockAfterFinish = mode.value
            )
            call.enqueueSafe(ChildSettingHalfScreenActivity.ChildSettingSubmitCallback())
        }
    }

    fun setMode(mode: Int?) {
        mutableMode.value = mode
    }

    fun setLimit(limit: Int) {
        mutableLimit.value = limit
    }
}
