/*
 * Retrofit callback tied weakly to an Activity. Once the activity is gone, destroyed or finishing,
 * isCancel reports cancellation and drops both lambdas, so neither runs afterwards. A response
 * counts as success only when it is non-null and isSuccess holds; otherwise the error lambda
 * receives the response message, or null.
 */
package com.vallevan.lib.network

import android.app.Activity
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

class BaseApiCallBack<RESPONSE: GeneralResponse<*>> (private val activity: WeakReference<Activity>, private var success: ((response: RESPONSE) -> Unit)? = null, private var error: ((error: String?) -> Unit)? = null): BiliApiCallback<RESPONSE>() {

	override fun isCancel(): Boolean {
		val host = activity.get()
		val cancelled = host == null || TvUtils.isActivityDestroy(host) || host.isFinishing
		if (cancelled) {
			success = null
			error = null
		}
		return cancelled
	}

	override fun onSuccess(response: RESPONSE?) {
		if (response != null && response.isSuccess) {
			success?.invoke(response)
		} else {
			error?.invoke(response?.message)
		}
	}

	override fun onError(e: Throwable?) {
		error?.invoke(e?.message)
	}
}
