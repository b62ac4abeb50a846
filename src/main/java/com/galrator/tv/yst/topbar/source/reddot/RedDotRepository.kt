/*
 * Holds one Boolean red-dot flag fed from two sources: pushed replies through the callback set at
 * construction, and manual pulls through refreshRedDot. Whichever writes last wins.
 */
package com.galrator.tv.yst.topbar.source.reddot

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

// 合并远程API和gRPC推送数据源
class RedDotRepository(
    private val mRemoteDataSource: RedDotDataSource,
    private val mGrpcDataSource: RedDotDataSource
) {

    private val redDotFlow = MutableStateFlow(false)
    val redDotState: StateFlow<Boolean> = redDotFlow

    init {
        mGrpcDataSource.setCallback { data ->
            redDotFlow.update {
                // The dot is shown only when the reply's mid matches the signed-in account's mid
                // and redDot converts to 1; a null reply clears it.
                data?.mid == BiliAccount.get(FoundationAlias.getFapp())
                    ?.mid() && data?.redDot?.toInt() == 1
            }
        }
    }

    // 手动刷新小红点
    suspend fun refreshRedDot() {
        val dto = mRemoteDataSource.fetchRedDotInfo()
        redDotFlow.update {
            // A failed or empty fetch also clears the dot.
            dto != null && dto.redDot == 1
        }
    }


    fun getReceiver() = mGrpcDataSource.getReceiver()
}
