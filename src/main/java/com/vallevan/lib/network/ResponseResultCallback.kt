/*
 * Adapts a Retrofit Callback into a single Result passed to onResult. HTTP failures and transport
 * errors become RESULT_ERROR, carrying the throwable and a message from buildErrorMessage. A body
 * with code 0 becomes RESULT_SUCCESS, and any other body, or a missing one, becomes
 * RESULT_FAILURE. Every path goes through onResultInternal, which calls onResult first and then
 * posts a log of the URL and body to a handler thread.
 */
package com.vallevan.lib.network

import com.bilibili.api.base.Config
import com.bilibili.base.util.HandlerThreads
import com.bilibili.okretro.GeneralResponse
import com.vallevan.lib.util.logReportSafely
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.toJSONString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class ResponseResultCallback<R : GeneralResponse<T>, T> : Callback<R> {
	override fun onResponse(call: Call<R>, response: Response<R>) {
		// A non-2xx status never reaches body parsing; for example, a 500 yields RESULT_ERROR
		// wrapping an HttpException.
		if (!response.isSuccessful) {
			error(call, response, HttpException(response))
			return
		}

		val body = response.body()

		// A null body falls into the failure branch, so a 200 with an empty body is RESULT_FAILURE
		// rather than an error.
		if (body != null && body.code == 0) {
			businessSuccess(call, response, body)
		} else {
			businessFailure(call, response, body)
		}
	}

	override fun onFailure(call: Call<R>, thr: Throwable) {
		error(call, null, thr)
	}

	private fun businessFailure(
		rawCall: Call<R>,
		rawResponse: Response<R>,
		response: GeneralResponse<T>?
	) {
		onResultInternal(
			Result<T>(
				code = Result.RESULT_FAILURE,
				data = response?.data,
				message = response?.message
			).apply {
				this.rawCall = rawCall
				this.rawResponse = rawResponse
				this.bizCode = nullOr(response?.code, -1)
			}
		)
	}

	private fun businessSuccess(
		rawCall: Call<R>,
		rawResponse: Response<R>,
		response: GeneralResponse<T>?
	) {
		onResultInternal(
			Result<T>(
				code = Result.RESULT_SUCCESS,
				data = response?.data,
				message = response?.message
			).apply {
				this.rawCall = rawCall
				this.rawResponse = rawResponse
			}
		)
	}

	private fun error(rawCall: Call<R>, rawResponse: Response<R>?, throwable: Throwable) {
		val result = Result<T>(
			code = Result.RESULT_ERROR,
			message = buildErrorMessage(rawCall, rawResponse, throwable)
		).apply {
			this.throwable = throwable
			this.rawCall = rawCall
			this.rawResponse = rawResponse
		}

		onResultInternal(result)
	}

	abstract fun onResult(result: Result<T>)

	protected open fun buildErrorMessage(call: Call<R>, response: Response<*>?, thr: Throwable): String? {
		traceReport("The method buildErrorMessage() was invoked.", thr)

		// Debuggable builds expose the raw exception message, release builds a generic one
		val debuggable = Config.isDebuggable()
		return if (debuggable) {
			thr.message
		} else {
			"操作失败"
		}
	}

	private fun onResultInternal(result: Result<T>) {
		onResult(result)

		// Logging is posted to the handler HandlerThreads returns for 1 and runs only after
		// onResult has returned, so it does not hold up the caller.
		HandlerThreads.getHandler(1).post {
			val url = result.rawResponse
				?.raw()
				?.request()
				?.url()

			logReportSafely(
				"The request '${url?.uri()?.path}' is responded.",
				mapOf(
					"url" to url?.toString(),
					"response" to result
						.rawResponse
						?.body()
						?.toJSONString()
				)
			)
		}
	}
}
