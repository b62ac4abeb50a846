package app.core

/**
 * 按 URL 获取数据并通过回调返回的接口
 */
interface UrlFetcher {
    /**
     * The result is delivered through the callback rather than returned.
     */
    fun fetch(url: String, callback: LoadCallback)
}
