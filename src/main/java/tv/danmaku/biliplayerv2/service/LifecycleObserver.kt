package tv.danmaku.biliplayerv2.service

/**
 * Told each host lifecycle state it registered for.
 */
interface LifecycleObserver {
    fun onLifecycleChanged(state: LifecycleState)
}
