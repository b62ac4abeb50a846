package tv.danmaku.biliplayerv2.events

/**
 * The default onEvent does nothing, so implementers override it only for subscribed events.
 */
interface PlayerEventReceiver {

    /**
     * if you want to receive events you subscribe
     * override this method
     * @param event event code
     * @param extraData custom data
     */
    fun onEvent(event: Int, vararg extraData: Any) {

    }
}
