/*
 * Holds ad info under a key as a cache node that never expires and has nothing to free on release.
 */
package tv.danmaku.biliplayerv2.cache

import com.bilibili.lib.media.resource.AdInfo

class AdSource(override val key: String, val mAdInfo: AdInfo, override var dirty: Boolean) : ICachedNode {
    override fun release() {

    }

    override fun isExpired(): Boolean {
        return false
    }
}
