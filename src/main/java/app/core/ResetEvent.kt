/*
 * Being sealed, this has Reset as its only kind, and Reset carries no data.
 */
package app.core

/**
 * 重置事件
 */
internal sealed interface ResetEvent : DmAction {
    data object Reset : ResetEvent
}
