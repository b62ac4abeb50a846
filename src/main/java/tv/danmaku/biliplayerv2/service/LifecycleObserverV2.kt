package tv.danmaku.biliplayerv2.service

/**
 * Like LifecycleObserver, and also told the state the host was in before.
 */
interface LifecycleObserverV2 {
    fun onLifecycleChanged(state: LifecycleState, priorState: LifecycleState)
}
