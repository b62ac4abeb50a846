package tv.danmaku.biliplayerv2.service.gesture

import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Shields the player's gestures: while shown on a player, its touches go to the interceptor (e.g.
 * an interactive layer) instead of the player's taps and drags.
 */
class GestureInterceptShield {
    private var interceptor: GestureInterceptor? = null
    private var shownOn: PlayerContainer? = null

    fun setGestureInterceptor(interceptor: GestureInterceptor?) {
        this.interceptor = interceptor
        shownOn?.gestureService?.setGestureInterceptor(interceptor)
    }

    fun show(playerContainer: PlayerContainer) {
        shownOn = playerContainer
        playerContainer.gestureService.setGestureInterceptor(interceptor)
    }

    fun dismiss(playerContainer: PlayerContainer) {
        playerContainer.gestureService.setGestureInterceptor(null)
        if (shownOn === playerContainer) {
            shownOn = null
        }
    }
}
