/*
 * Response callbacks; implementers must supply onCompleted and onError, other methods default to
 * no-ops.
 */
package com.bilibili.lib.moss.api

interface MossResponseHandler<V> {

    fun onNext(resp: V?) {}

    fun onNext(resp: V?, timestamp: Long?) {}

    fun onCompleted()

    fun onError(error: MossException?)

    fun onValid() {}
}
