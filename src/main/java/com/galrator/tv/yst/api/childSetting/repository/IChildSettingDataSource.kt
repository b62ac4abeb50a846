/*
 * Declares the two suspending child-setting fetches; the remote implementation returns null when
 * data is missing or a request fails.
 */
package com.galrator.tv.yst.api.childSetting.repository

import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages

interface IChildSettingDataSource {
    suspend fun fetchSettingData(): ChildSettingData?

    suspend fun fetchSettingPages(page: Int?): ChildSettingPages?
}
