/*
 * Read-only view of danmaku state that DmState implements with narrower types. It leaves out the
 * pending, measured and laid-out collections.
 */
package app.core

import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmProvider
import com.bilibili.danmaku.lite.data.IDmSize

interface DmStateSource {
    val clock: RatioSource
    val hoverState: DmHoverState?
    val displayingMap: Map<DmMode, Set<ChainBuilder<*>>>
    val displaySize: IDmSize
    val displayedSet: Set<IDmMeta>
    val providers: Set<IDmProvider>
    val config: PlayerDisplayInfo
    val filter: FeatureFlags
}
