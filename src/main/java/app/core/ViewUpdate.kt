/*
 * A closed set of actions, each carrying one new display value, so a when over ViewUpdate can be
 * exhaustive without an else branch.
 */
package app.core

sealed interface ViewUpdate : DmAction {
    data class UpdateDuration(val duration: Long) : ViewUpdate
    data class UpdateHoverDuration(val hoverDuration: Long) : ViewUpdate
    data class UpdateAlpha(val alpha: Float) : ViewUpdate
    data class UpdateScale(val scale: Float) : ViewUpdate
    data class UpdateEnabled(val enabled: Boolean) : ViewUpdate
    data class UpdateOverlap(val overlap: Boolean) : ViewUpdate
    data class UpdateTargetFps(val targetFps: Float?) : ViewUpdate
    data class UpdateVerticalRange(val verticalRange: Pair<Float, Float>) : ViewUpdate
}
