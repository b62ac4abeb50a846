/*
 * Serves module detail requests from the memory loader first and falls back to the remote loader,
 * publishing each step as a DetailState on the shared flow. A memory hit emits one state with its
 * last flag set to true. A miss emits a loading state and then the remote result. That result goes
 * into memory only when it succeeded and has items. clearMemory empties the memory loader through
 * release.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank.data

import app.core.DetailState
import app.core.ModDetailRequest

import com.galrator.tv.yst.api.main.ModDetailModel
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailLoader
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 数据仓库，实现网络请求的聚合和结果的缓存
 * @param remoteSource 网络数据源，通常是实际的API调用
 * @param memorySource 本地数据源，通常是内存缓存等
 */
class ModDetailRepository(
    private val remoteSource: DetailLoader,
    private val memorySource: DetailLoader,
) {

    // 用于发送加载状态的共享流
    private val mutableFlow = MutableSharedFlow<DetailState>()

    // 对外暴露的共享流，用于订阅加载状态
    val flow: SharedFlow<DetailState> = mutableFlow


    /**
     * 获取详细数据的挂起函数
     *
     * @param request 模块详情请求参数
     * @return 返回请求结果，包含模块详情数据或者错误信息
     */
    suspend fun fetchDetail(request: ModDetailRequest): Result<ModDetailModel>? {
        // 从内存中获取数据
        val memoryResult = memorySource.fetchDetail(request)
        // A non-null memory result returns at once, so no loading state is emitted and the remote
        // loader is never called.
        if (memoryResult != null) {
            // 命中内存缓存，发送结果
            mutableFlow.emit(DetailState(false, memoryResult, true))
            return memoryResult
        }

        // 内存中无数据，发送加载开始状态
        mutableFlow.emit(DetailState(true, null, false))
        // 从网络数据源获取数据
        val serverResult = remoteSource.fetchDetail(request)

        // 发送网络请求结果
        mutableFlow.emit(DetailState(false, serverResult, false))

        // 如果网络请求成功，并且获取到数据，则将数据存入内存
        if (!serverResult?.isSuccess().orFalse()) return serverResult
        // A null result or an empty item list is returned without caching, so the next request for
        // it goes to the remote loader again.
        if (serverResult?.data?.items.isNullOrEmpty()) return serverResult

        // The non-null assertion cannot fail here, because a null serverResult already returned at
        // the item check above.
        memorySource.handleResult(request, serverResult!!)
        return serverResult
    }

    /**
     * 处理请求结果，将数据存入本地内存
     *
     * @param request 模块详情请求参数
     * @param result 请求的结果，包含模块详情数据或者错误信息
     */
    suspend fun handleResult(request: ModDetailRequest, result: Result<ModDetailModel>) {
        // 检查内存中是否有对应的数据，如果有则不重复存储
        if (memorySource.fetchDetail(request) != null) {
            // An entry already in memory is kept, and the new result is dropped instead of
            // overwriting it.
            return
        }
        // 将数据存入内存
        memorySource.handleResult(request, result)
    }

    // 清除内存中所有的数据
    fun clearMemory() {
        memorySource.release()
    }
}
