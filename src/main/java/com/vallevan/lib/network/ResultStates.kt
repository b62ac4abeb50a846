package com.vallevan.lib.network

/**
 * These checks read code only, ignoring bizCode and data.
 */
val Result<*>.isSuccess
	inline get() = code == Result.RESULT_SUCCESS

val Result<*>.isFailure
	inline get() = code == Result.RESULT_FAILURE

val Result<*>.isError
	inline get() = code == Result.RESULT_ERROR
