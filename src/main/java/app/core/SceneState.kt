/*
 * A closed set of singleton states that a scene can be in.
 */
package app.core

sealed interface SceneState {

    object Idle : SceneState
    object Loading : SceneState
    object Success : SceneState
    object Failure : SceneState
    object Empty2 : SceneState

}
