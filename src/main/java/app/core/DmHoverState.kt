/*
 * Bundles a builder, a begin timestamp and a danmaku position into one immutable value.
 */
package app.core

data class DmHoverState(
    val model: ChainBuilder<*>,
    val beginTimestamp: Long,
    val dmPosition: DanmakuPosition,
)
