/*
 * Declares one trigger callback and three Boolean state queries, all supplied by implementers.
 */
package tv.danmaku.chronos.wrapper.itf

interface INativeInvoker {
    fun onTriggerTripleLike()
    fun getIsLiked(): Boolean
    fun getIsCoined(): Boolean
    fun getIsFavorite(): Boolean
}
