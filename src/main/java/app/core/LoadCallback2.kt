package app.core

/**
 * A listener for a load result; onError may get a null throwable, so it must handle a failure with
 * no cause.
 */
interface LoadCallback2 {
    /**
     * 加载成功
     */
    fun onComplete()

    /**
     * 加载失败
     *
     * @param throwable 异常信息
     */
    fun onError(throwable: Throwable?)
}
