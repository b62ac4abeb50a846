/*
 * Serves a ranking module's detail from the memory source when it holds one, otherwise from the
 * remote source. Each step is announced on dataFlow as a RankDataState that carries the caller's
 * SourceData. Only successful remote results with items are cached.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank.data

import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RankDetailRepository(
    private val remoteSource: DetailDataSource,
    private val memorySource: DetailDataSource
) {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the state, and
     * states emitted while nobody collects are lost.
     */
    private val _dataFlow = MutableSharedFlow<RankDataState>()
    val dataFlow: SharedFlow<RankDataState> = _dataFlow

    /**
     * A cache hit emits one state with cache true. A miss emits startRemote first and then the
     * remote result, which may be null.
     */
    suspend fun getDetail(request: ModuleDetailRequest, data: SourceData? = null): Result<ModDetailModel>? {
        //先从内存拿数据
        val memoryData = memorySource.getModuleDetail(request)
        if (memoryData != null) {
            _dataFlow.emit(RankDataState(cache = true, data = memoryData, source = data))
            return memoryData
        }

        //内存中没有通知开始状态，因为要去远程拿数据
        _dataFlow.emit(RankDataState(startRemote = true, source = data))

        val remoteData = remoteSource.getModuleDetail(request)
        _dataFlow.emit(RankDataState(data = remoteData, cache = false, source = data))

        // A null remote result counts as a failure through orFalse, so nothing is cached.
        if (remoteData?.isSuccess().orFalse()) {
            val items = remoteData?.data?.items
            if (!items.isNullOrEmpty()){
                //只缓存有数据的排行榜
                putMemory(request, remoteData!!)
            }
        }
        return remoteData
    }

    suspend fun putMemory(request: ModuleDetailRequest, result: Result<ModDetailModel>) {
        val memoryData = memorySource.getModuleDetail(request)
        // The first stored result wins, because an existing entry for the request is never
        // overwritten.
        if(memoryData != null){
            return
        }
        memorySource.save(request, result)
    }

    /**
     * Clears only the memory cache and leaves the remote source untouched.
     */
    fun clean(){
        memorySource.clean()
    }
}
