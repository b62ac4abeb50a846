/*
 * Keeps the child-lock switch and its verification level, applying each change locally at once and
 * sending both to the server only when uploadLockSetting runs. setLock forwards to
 * ChildModeManager and setVerifyLevel persists through TvPreferenceHelper. The upload reads
 * whatever both flows hold when it is called.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lock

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

class ChildSettingLockViewModel(app: Application) : BaseViewModel(app) {

    private val mutableLock = MutableStateFlow(false)
    val lock = mutableLock.asStateFlow()
    /**
     * Updates the flow and the child-mode manager together; nothing is uploaded here.
     */
    fun setLock(lock: Boolean) {
        mutableLock.value = lock
        ChildModeManager.setChildLock(lock)
    }

    private val mutableVerifyLevel = MutableStateFlow(1)
    val verifyLevel = mutableVerifyLevel.asStateFlow()
    /**
     * Clamps to at least 1, so 0 and -3 both become 1, and saves that same value to preferences as
     * a Long.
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
            kidLockSwitch = if (lock.value) 1 else 2, // 1开启 2关闭
            kidLockLevel = verifyLevel.value,
        )

        call.enqueueSafe(ChildSettingHalfScreenActivity.ChildSettingSubmitCallback())
    }
}
