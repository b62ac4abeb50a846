/*
 * Adapts an API callback to interaction requests. It unpacks the HTTP response itself, hands
 * subclasses the body through onInteractResponse, and routes errors to onFailure.
 */
package app.core

import com.bilibili.api.BiliApiException
import com.bilibili.okretro.BiliApiCallback
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import tv.danmaku.biliplayerv2.service.interact.core.api.InteractApiResponse

abstract class InteractCallback : BiliApiCallback<InteractApiResponse>() {
    public override fun onSuccess(result: InteractApiResponse?) {
        // Subclasses receive results through onInteractResponse; this path throws if it is ever
        // reached.
        throw UnsupportedOperationException()
    }

    public override fun onResponse(call: Call<InteractApiResponse>?, response: Response<InteractApiResponse>) {
        // A cancelled callback drops the response without calling either success or failure.
        if (this.isCancel) {
            return
        }

        if (response.isSuccessful && !this.isCancel) {
            val body: InteractApiResponse? = response.body()
            // A successful HTTP response with an empty body still counts as success and passes
            // null on.
            if (body == null) {
                this.onInteractResponse(null)
                return
            }

            // Any non-zero business code becomes a BiliApiException carrying that code and
            // message, even when the HTTP status was 2xx.
            if (body.code != 0) {
                onFailure(call, BiliApiException(body.code, body.message))
                return
            }

            this.onInteractResponse(body)
            return
        }

        // Non-2xx status codes reach onFailure wrapped in an HttpException.
        onFailure(call, HttpException(response))
    }

    abstract fun onInteractResponse(result: InteractApiResponse?)
}
