package com.galrator.tv.yst.ui.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.notification.UnreadNotificationResponse
import com.galrator.tv.yst.report.NeuronReportHelper

/**
 * Shared by the "My" page and its host activity: the unread notice count behind the red dot, and
 * the exposures that are reported once per page.
 */
class MainMineViewModel : ViewModel() {

    /**
     * The latest unread count; 0 while logged out. A failed request leaves the last value.
     */
    val unreadCountLiveData2 = MutableLiveData<Int?>()

    private val reportedKeys = HashSet<String>()

    fun fetchUnreadCount() {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        if (!account.isLogin) {
            unreadCountLiveData2.value = 0
            return
        }
        ServiceGenerator.createService(BiliUiApiService::class.java)
            .fetchNumberOfUnreadNotice(account.accessKey)
            .enqueue(object : BiliApiDataCallback<UnreadNotificationResponse>() {
                override fun onDataSuccess(data: UnreadNotificationResponse?) {
                    unreadCountLiveData2.postValue(data?.count ?: 0)
                }

                override fun onError(t: Throwable?) {
                }
            })
    }

    /**
     * Reports the exposure the first time a key is seen; later calls with the same key do nothing.
     */
    fun reportExposureOnce(key: String, eventId: String, params: Map<String, String>) {
        if (reportedKeys.add(key)) {
            NeuronReportHelper.reportExposure(eventId, params)
        }
    }
}
