/*
 * Immutable loop and play flags; toString prints the EgLiveLogicData label.
 */
package app.core

data class LiveLogicData(
    val loop: Boolean,
    val play: Boolean
) {
    override fun toString(): String {
        return "EgLiveLogicData(loop=$loop, play=$play)"
    }
}
