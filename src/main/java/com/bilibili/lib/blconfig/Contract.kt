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

    fun get(key: String, defVal: T? = null): T?

    fun getAsync(key: String, defVal: T?): Observable<T?>

    val keyObservable: Observable<String>
}
