/*
 * Holds one immutable snapshot of danmaku state: clock, config, filter, providers, display size,
 * hover state and sets named for pending, measured, laid-out, displaying and displayed entries.
 * Changes are made by copying the data class. getVisibleSets merges two per-mode maps, and
 * Factory.create builds a state that sets only config, size and fetch interval.
 */
package app.core

import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmProvider
import com.bilibili.danmaku.lite.data.IDmSize

data class DmState(
    override val clock: DmClock = DmClock(),
    override val config: DmConfig = DmConfig(),
    override val filter: DanmakuFilter = DanmakuFilter(),
    override val providers: Set<IDmProvider> = emptySet(),
    val pendingSet: Set<IDmMeta> = emptySet(),
    val measuredSet: Set<DanmakuEntry> = emptySet(),
    val laidOutMap: Map<DmMode, Set<AnimatedFrames>> = emptyMap(),
    override val displayingMap: Map<DmMode, Set<ChainBuilder<*>>> = emptyMap(),
    override val displayedSet: Set<IDmMeta> = emptySet(),
    override val hoverState: DmHoverState? = null,
    override val displaySize: IDmSize = DanmakuSizes.getEmptySize(),
    val fetchInterval: Long = 1000L,
) : DmStateSource {

    /**
     * Unions the laid-out and displaying sets for one mode, so an entry in both appears once. A
     * mode missing from either map counts as empty, and a mode in neither gives an empty set.
     */
    fun getVisibleSets(dmMode: DmMode): Set<AnimatedFrames> {
        return (laidOutMap[dmMode]?:emptySet()) + (displayingMap[dmMode]?:emptySet())
    }

    companion object Factory {
        fun create(
            fetchInterval: Long,
            targetFps: Float? = null,
            displaySize: IDmSize = DanmakuSizes.getEmptySize()
        ): DmState {
            // Every other config value and state field keeps its default, so collections start
            // empty.
            val config = DmConfig(targetFps = targetFps)
            return DmState(
                config = config,
                displaySize = displaySize,
                fetchInterval = fetchInterval
            )
        }
    }

}
