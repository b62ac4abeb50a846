/*
 * Implements the data source by making blocking execute() calls through a service built by
 * ServiceGenerator, passing the current account's access key and unwrapping the response body's
 * data. Any exception is logged and turned into null, so callers see null for both failure and
 * absent data.
 */
package com.galrator.tv.yst.api.childSetting.repository

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import tv.danmaku.android.log.BLog

object ChildSettingRemoteDataSource : IChildSettingDataSource {

    override suspend fun fetchSettingData(): ChildSettingData? {
        return try {
            val s = ServiceGenerator.createService(ChildSettingApiService::class.java)
            // A null service, account, body or data anywhere along this chain gives null rather
            // than an exception.
            s?.childSettingData(BiliAccount.get(FoundationAlias.getFapp())?.accessKey)?.execute()?.body()?.data
        } catch (e: Exception) {
            BLog.e("Failed to fetchSettingData: ${e.message}")
            null
        }
    }

    override suspend fun fetchSettingPages(page: Int?): ChildSettingPages? {
        return try {
            val s = ServiceGenerator.createService(ChildSettingApiService::class.java)
            // The page argument is passed through as given, including null.
            s?.childSettingPage(BiliAccount.get(FoundationAlias.getFapp())?.accessKey, page)?.execute()?.body()?.data
        } catch (e: Exception) {
            BLog.e("Failed to fetchSettingPages: ${e.message}")
            null
        }
    }
}
