package app.core

/**
 * Returns a shared handler instance for the given type; unknown types fall back to the recommend panel handler.
 */
object ProviderFactory{
    /**
     * Created once with the object; every call for a type returns the same shared instance.
     */
    private val hidd = HiddenControlState()
    private val reco = RecommendPanelController()
    private val tryH = TrySeeStateHandler()
    private val tryO = TrySeeOverlayHandler()
    private val pause = PausedViewState()
    private val playH = PlayerControlVisibility()
    private val toast = PlayerControlWidgetStateHandler()

    fun getProvider(idOrType: Int): PlayerUniteStateListener {
        // Anything outside 1..7, including 0 and negatives, gets the same handler as 2.
        return when (idOrType) {
            1 -> hidd
            2 -> reco
            3 -> tryH
            4 -> tryO
            5 -> pause
            6 -> playH
            7 -> toast
            else -> reco // Default
        }
    }
}
