/*
 * Fetches the VIP panel through the owner's requestVipPanel, passing the given extend JSON, the
 * fixed value 2 and newTopScaleX. The call is executed synchronously, and its Response, or any
 * Throwable raised while building or running it, is returned as a Result.
 */
package com.galrator.tv.yst.activity

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.vip.VipPanel

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

import retrofit2.Response

private class FetchVipPanelLambda(
    private val owner: VipHalfScreenActivityV2,
    private val extend: JSONObject
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Response<GeneralResponse<VipPanel>>> {
        return try {
                Result.success(
                    owner.requestVipPanel(
                        extend,
                        2,
                        owner.newTopScaleX
                    ).execute()
                )
        } catch (e: Throwable) {
                Result.failure(e)
        }
    }
}
