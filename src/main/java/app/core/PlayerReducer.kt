/*
 * Applies one ViewUpdate to a DmState and returns the result in a DmActionResult. reduce
 * dispatches on the update subtype to a private helper. Each helper copies the matching field from
 * the update into state.config and leaves everything else as it was. The helper names do not
 * always match the field they set: reduceSound writes alpha and reduceTrack writes targetFps, for
 * example.
 */
package app.core

object PlayerReducer {
    /**
     * The when has no else branch, so every new ViewUpdate subtype needs a branch here before the
     * code compiles. UpdateEnabled, for example, goes to reducePlayState, which sets
     * config.enabled.
     */
    fun reduce(state: DmState, action: ViewUpdate): DmActionResult = when (action) {
        is ViewUpdate.UpdateEnabled -> reducePlayState(state, action)
        is ViewUpdate.UpdateDuration -> reducePosition(state, action)
        is ViewUpdate.UpdateHoverDuration -> reduceDuration(state, action)
        is ViewUpdate.UpdateAlpha -> reduceSound(state, action)
        is ViewUpdate.UpdateScale -> reduceRate(state, action)
        is ViewUpdate.UpdateOverlap -> reduceFlag(state, action)
        is ViewUpdate.UpdateVerticalRange -> reduceSource(state, action)
        is ViewUpdate.UpdateTargetFps -> reduceTrack(state, action)
    }

    /**
     * Each helper replaces exactly one config field through copy and leaves the passed state
     * untouched. DmActionResult gets only the new state.
     */
    private fun reduceSound(state: DmState, source: ViewUpdate.UpdateAlpha): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(alpha = source.alpha)))

    private fun reduceTrack(
        state: DmState, source: ViewUpdate.UpdateTargetFps
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(targetFps = source.targetFps)))

    private fun reducePosition(
        state: DmState, update: ViewUpdate.UpdateDuration
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(duration = update.duration)))

    private fun reduceRate(
        state: DmState, rateUpdate: ViewUpdate.UpdateScale
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(scale = rateUpdate.scale)))

    private fun reducePlayState(
        state: DmState, stateUpdate: ViewUpdate.UpdateEnabled
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(enabled = stateUpdate.enabled)))

    private fun reduceDuration(
        state: DmState, source: ViewUpdate.UpdateHoverDuration
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(hoverDuration = source.hoverDuration)))

    private fun reduceFlag(
        state: DmState, flag: ViewUpdate.UpdateOverlap
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(overlap = flag.overlap)))

    private fun reduceSource(
        state: DmState, source: ViewUpdate.UpdateVerticalRange
    ): DmActionResult =
        DmActionResult(state = state.copy(config = state.config.copy(verticalRange = source.verticalRange)))
}
