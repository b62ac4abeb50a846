/*
 * Forwards both requests unchanged to the injected data source, so every result and null comes
 * straight from it.
 */
package com.galrator.tv.yst.api.childSetting.repository

/**
 * Repository
 */
class ChildSettingRepo(val dataSource: IChildSettingDataSource) {

    suspend fun reqSettingData() = dataSource.fetchSettingData()

    suspend fun reqSettingPages(page: Int?) = dataSource.fetchSettingPages(page)
}
