package bl

/**
 * The player a PGC page hands to its overlay widgets (the "play next" panel): the widgets only
 * post named player events to it, e.g. "BasePlayerEventHideMediaControllers".
 */
interface IPgcPlayer {
    fun sendEvent(event: String)
}
