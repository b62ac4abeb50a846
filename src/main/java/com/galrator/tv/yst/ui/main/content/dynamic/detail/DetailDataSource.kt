/*
 * Abstracts where module-detail results come from; save and clean default to no-ops, so sources
 * without storage need not override them.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.vallevan.lib.network.Result

interface DetailDataSource {
    suspend fun getModuleDetail(request: ModuleDetailRequest): Result<ModDetailModel>?
    fun save(request: ModuleDetailRequest, result: Result<ModDetailModel>) {

    }

    fun clean() {

    }
}
