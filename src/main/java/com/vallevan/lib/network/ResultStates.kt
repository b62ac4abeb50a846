/*
 * Checks on the Result code. The function forms with distinct JVM names expose the same checks to
 * Java, and isSuccess(result) treats a null result as not successful.
 */
package com.vallevan.lib.network

val Result<*>.isSuccess
	inline get() = code == Result.RESULT_SUCCESS

val Result<*>.isFailure
	inline get() = code == Result.RESULT_FAILURE

val Result<*>.isError
	inline get() = code == Result.RESULT_ERROR

@JvmName("isSuccessOf")
fun Result<*>.isSuccess(): Boolean = isSuccess

@JvmName("isSuccessFor")
fun isSuccess(result: Result<*>?): Boolean = result?.isSuccess == true

@JvmName("isFailureOf")
fun Result<*>.isFailure(): Boolean = isFailure

@JvmName("isErrorOf")
fun Result<*>.isError(): Boolean = isError
