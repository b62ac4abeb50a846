package app.core

object PlayerReducer {
    /**
     * There is no else branch, so every new ViewUpdate subtype needs a branch here. Helper names
     * do not match the fields they set, so go by each copy call.
     */
    fun reduce(state: PlayerState, action: ViewUpdate): ActionResult = when (action) {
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
     * untouched. ActionResult gets only the new state.
     */
    private fun reduceSound(state: PlayerState, source: ViewUpdate.UpdateAlpha): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(alpha = source.alpha)))

    private fun reduceTrack(
        state: PlayerState, source: ViewUpdate.UpdateTargetFps
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(targetFps = source.targetFps)))

    private fun reducePosition(
        state: PlayerState, update: ViewUpdate.UpdateDuration
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(duration = update.duration)))

    private fun reduceRate(
        state: PlayerState, rateUpdate: ViewUpdate.UpdateScale
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(scale = rateUpdate.scale)))

    private fun reducePlayState(
        state: PlayerState, stateUpdate: ViewUpdate.UpdateEnabled
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(enabled = stateUpdate.enabled)))

    private fun reduceDuration(
        state: PlayerState, source: ViewUpdate.UpdateHoverDuration
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(hoverDuration = source.hoverDuration)))

    private fun reduceFlag(
        state: PlayerState, flag: ViewUpdate.UpdateOverlap
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(overlap = flag.overlap)))

    private fun reduceSource(
        state: PlayerState, source: ViewUpdate.UpdateVerticalRange
    ): ActionResult =
        ActionResult(state = state.copy(config = state.config.copy(verticalRange = source.verticalRange)))
}
