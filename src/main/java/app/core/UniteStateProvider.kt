/*
 * Maps a state index to one of five listener instances created with the object. Indexes 1, 3, 4
 * and 5 select dedicated handlers, while 2 and any other index return defaultState, so the result
 * is never null.
 */
package app.core

object UniteStateProvider {
    private val idleState = ChildModeStateHandler()
    private val defaultState = DefaultUniteState()
    private val pausedState = ChildModeViewStateHandler()
    private val bufferingState = ChildModeControlHider()
    private val endedState = ChildModeWidgetHandler()
    fun getStateByIndex(index: Int): PlayerUniteStateListener {
        return when (index) {
            1 -> idleState
            3 -> pausedState
            4 -> bufferingState
            5 -> endedState
            2 -> defaultState
            else -> defaultState
        }
    }
}
