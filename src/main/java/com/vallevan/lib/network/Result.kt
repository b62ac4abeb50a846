/*
 * Outcome of one request: code is one of the three constants below, data and message come from the
 * body, and the raw call, response, throwable and bizCode are set afterwards.
 */
package com.vallevan.lib.network

import retrofit2.Call
import retrofit2.Response

class Result<Data> @JvmOverloads constructor(
	@JvmField var code: Int = RESULT_SUCCESS,
	@JvmField var data: Data? = null,
	@JvmField var message: String? = "" // 如果没有返回值则返回""
) {

	/**
	 * 业务响应码
	 */
	@JvmField
	var bizCode: Int = 0

	@JvmField
	var throwable: Throwable? = null

	@JvmField
	var rawCall: Call<*>? = null

	@JvmField
	var rawResponse: Response<*>? = null

	companion object {
		/**
		 * 操作成功
		 */
		const val RESULT_SUCCESS = 0

		/**
		 * 操作失败
		 */
		const val RESULT_FAILURE = 1

		/**
		 * 发生异常
		 */
		const val RESULT_ERROR = -1
	}
}
