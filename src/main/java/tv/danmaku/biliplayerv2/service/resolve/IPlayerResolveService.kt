/*
 * Player service contract for resolving a ResolveEntry, either asynchronously or blocking with a
 * timeout, and for cancelling by a string key.
 */
package tv.danmaku.biliplayerv2.service.resolve

import tv.danmaku.biliplayerv2.service.IPlayerService

interface IPlayerResolveService : IPlayerService {
    fun resolve(reslovaEntry: ResolveEntry): String

    /**
     * The default timeout 3 * 60 * 1000 works out to 180000.
     */
    fun resolveSync(reslovaEntry: ResolveEntry, timeout: Long = 3 * 60 * 1000): String

    fun cancel(key: String)

    companion object {
        const val TAG = "Resolve::IPlayerResolveService"
    }
}
