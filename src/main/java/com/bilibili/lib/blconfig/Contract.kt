package com.bilibili.lib.blconfig

import rx.Observable

interface Contract<T : Any?> {
    val headerName: String

    val version: Long

    val versionObservable: Observable<Long>

    /**
     * ver is null when the response lacks the header.
     */
    fun onVersion(ver: String?)

    operator fun get(key: String, defVal: T? = null): T?

    fun getAsync(key: String, defVal: T?): Observable<T?>

    val keyObservable: Observable<String>
}

/**
 * The typed form of [Contract.get] that Kotlin callers write (`config().get<String>(key)`); the
 * value is the contract's own, read under the caller's type.
 */
@Suppress("UNCHECKED_CAST")
fun <R> Contract<*>.get(key: String, defVal: R? = null): R? = (this as Contract<Any?>).get(key, defVal) as R?
