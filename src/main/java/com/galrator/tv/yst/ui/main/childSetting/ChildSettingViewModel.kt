/*
 * Fetches the child settings and their page layout from the remote repository and publishes the
 * settings through a read-only state flow. Callers learn of a failed request only through the
 * onEmpty callbacks.
 */
package com.galrator.tv.yst.ui.main.childSetting

import android.app.Application
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.api.childSetting.repository.ChildSettingRemoteDataSource
import com.galrator.tv.yst.api.childSetting.repository.ChildSettingRepo
import com.vallevan.lib.lifecycle.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChildSettingViewModel(app: Application) : BaseViewModel(app) {

    private val repository = ChildSettingRepo(ChildSettingRemoteDataSource)
    private val dataFlow = MutableStateFlow<ChildSettingData?>(null)
    private val settingFlow = dataFlow.asStateFlow()

    /**
     * On a non-null result, the flow is updated before the data is saved and applied. A null
     * result leaves the flow's previous value in place.
     */
    suspend fun loadSettingData(onEmpty: () -> Unit) {
        val cur = repository.reqSettingData()
        if (cur == null) {
            onEmpty()
        } else {
            dataFlow.value = cur
            ChildSettingUtil.saveAndApplyChildSettingData(cur)
        }
    }

    /**
     * Requests page 0 and returns the result unchanged, calling onEmpty first when it is null.
     */
    suspend fun loadSettingPages(onEmpty: () -> Unit): ChildSettingPages? =
        repository.reqSettingPages(0).apply {
            if (this == null) {
                onEmpty()
            }
        }

    fun getSettingFlow(): StateFlow<ChildSettingData?> = settingFlow
}
