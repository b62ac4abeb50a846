package app.core

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.api.bangumi.BangumiApiCallback
import com.galrator.tv.yst.support.TvToastHelper
import java.lang.ref.WeakReference

/**
 * Booking and chase (season follow) requests of the feed's bottom bar. Both take the current
 * state and ask the server for its inverse.
 */
object ChaseBookingHelper {

    /** booking 1 = booked now, so the request cancels (action 0); otherwise it books (action 1). */
    fun toggleBooking(context: Context, bookingId: Long, booking: Int, onSuccess: () -> Unit) {
        val contextRef = WeakReference(context)
        ServiceGenerator.createService(YstLibApiServices::class.java)
            .book(bookingId, if (booking == 1) 0 else 1)
            .enqueue(object : BiliApiDataCallback<Void>() {
                override fun onDataSuccess(data: Void?) {
                    onSuccess()
                }

                override fun onError(t: Throwable) {
                    contextRef.get()?.let { TvToastHelper.showToastShort(it, t.message ?: "") }
                }

                override fun isCancel(): Boolean = contextRef.get() == null
            })
    }

    /** followed = following now, so the season is unfollowed; otherwise it is followed. */
    fun toggleFollow(context: Context, followed: Boolean, seasonId: String, callback: BiliApiDataCallback<Any>) {
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey = BiliAccount.get(context.applicationContext).accessKey
        val call = if (followed) service.unfavorite(accessKey, seasonId) else service.favorite(accessKey, seasonId)
        call.enqueue(object : BangumiApiCallback<JSONObject>() {
            override fun onDataSuccess(resp: JSONObject?) {
                callback.onDataSuccess(resp)
            }

            override fun onError(t: Throwable) {
                callback.onError(t)
            }

            override fun isCancel(): Boolean = callback.isCancel
        })
    }
}
