/*
 * Holds the child's gender as a state flow that starts at 0 and submits it to the server.
 * setGender logs and ignores any value other than 0, 1 or 2, so the flow only ever holds one of
 * those. uploadGender checks the current value again, then sends it with the current account's
 * access key. The reply goes to a callback defined by the half-screen activity.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.gender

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

class ChildSettingGenderViewModel(app: Application) : BaseViewModel(app) {
    /**
     * 0 means no gender chosen. Setting the same value twice does not emit again.
     */
    private val _genderState = MutableStateFlow(0)

    val genderFlow: StateFlow<Int> = _genderState.asStateFlow()

    fun isValidGender(gender: Int): Boolean {
        // Example: 3 is not in the list, so a warning is logged and false is returned.
        val legalValues = arrayOf(1, 2, 0)
        return if (legalValues.contains(gender)) {
            true
        } else {
            BLog.w("Illegal gender: $gender")
            false
        }
    }

    fun setGender(gender: Int) {
        val isValid = isValidGender(gender)
        if (!isValid) {
            BLog.i(TAG, "性别参数异常")
            return
        }
        _genderState.value = gender
    }

    fun uploadGender() {
        // 0 also passes, so calling this before any selection submits 0.
        val isValid = isValidGender(genderFlow.value)
        if (!isValid) {
            BLog.i(TAG, "性别参数异常")
            return
        }

        BLog.d("uploadChildGenderSetting(): ${genderFlow.value}")
        val service = ServiceGenerator.createService(ChildSettingApiService::class.java)
        // This is null when there is no account, and null is passed on unchanged.
        val accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey
        // This view model does not handle the reply, so its state stays as set even if the submit
        // fails.
        service
            .childSettingDataSubmit(
                accessKey, null, null, genderFlow.value,
            ).enqueueSafe(ChildSettingHalfScreenActivity.ChildSettingSubmitCallback())
    }

    companion object {
        private const val TAG = "ChildSettingGenderViewModel"
    }
}
