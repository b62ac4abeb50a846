/*
 * Tracks the child-lock switch and its verification level. Here lock is private, so only
 * verifyLevel can be observed from outside. The setters apply changes locally right away, and
 * uploadLockSetting later sends the current switch and level together.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.app.Application
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity
import com.vallevan.lib.lifecycle.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.danmaku.android.log.BLog

class ChildSettingLockViewModelV2(app: Application) : BaseViewModel(app) {

    private val mutableLock = MutableStateFlow(false)
    private val lock = mutableLock.asStateFlow()
    /**
     * Changes the flow and ChildModeManager together; the server only sees the change on the next
     * upload.
     */
    fun setLock(lock: Boolean) {
        mutableLock.value = lock
        ChildModeManager.setChildLock(lock)
    }

    private val mutableVerifyLevel = MutableStateFlow(1)
    val verifyLevel = mutableVerifyLevel.asStateFlow()
    /**
     * Values below 1 are raised to 1 before being stored and saved as a Long; for example, 0
     * becomes 1.
     */
    fun setVerifyLevel(level: Int) {
        val correctedLevel = level.coerceAtLeast(1)
        mutableVerifyLevel.value = correctedLevel
        TvPreferenceHelper.setChildrenVerifyLevel(FoundationAlias.getFapp(), correctedLevel.toLong())
    }

    fun uploadLockSetting() {
        BLog.d("uploadChildLockSetting(): ${lock.value}, ${verifyLevel.value}")
        val service = ServiceGenerator.createService(ChildSettingApiService::class.java)
        val call = service.childSettingDataSubmit(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            kidLockSwitch = if (lock.value) 1 else 2,
            kidLockLevel = verifyLevel.value,
        )

        call.enqueueSafe(ChildSettingHalfScreenActivity.ChildSettingSubmitCallback())
    }
}
