/*
 * Singleton no-argument function that returns true on every call.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

internal object AlwaysTrueLambda : () -> Boolean {

    override fun invoke(): Boolean {
        return true
    }
}
