package app.core

/**
 * Dispatcher and query
 */
interface ChronosClient {
    fun isChronosValid(): Boolean

    /**
     * Directly dispatch the message without query.
     */
    fun <T, U> dispatch(response: ResponseHolder<T, U>)

    /**
     * The reply may be null, so callers must handle that case.
     */
    fun <T, U> query(message: SyncMessage<T, U>): Pair<U, Map<String, ByteArray>>?
}
