/*
 * Provider that never has data: it reports nothing more to load and zero products, returns an
 * empty list for any id range, and ignores append and reset.
 */
package app.core

import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmProvider

class EmptyDmProvider : IDmProvider {
    override val hasMore: Boolean
        get() = false

    override val productCount: Int
        get() = 0

    override suspend fun fetch(fromId: Long, toId: Long): List<IDmMeta> {
        return emptyList()
    }

    override suspend fun append(list: List<IDmMeta>) {

    }

    override suspend fun reset() {

    }
}
