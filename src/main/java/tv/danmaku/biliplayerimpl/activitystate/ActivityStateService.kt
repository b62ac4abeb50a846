package tv.danmaku.biliplayerimpl.activitystate

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IActivityStateService
import tv.danmaku.biliplayerv2.service.IWindowInsetObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserverV2
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.WindowInset

/**
 * Holds the host lifecycle state that the container sets and tells each observer the states it
 * registered for (all states when it named none).
 */
class ActivityStateService : IActivityStateService {
    private var state = LifecycleState.ACTIVITY_CREATE
    private val observers = LinkedHashMap<LifecycleObserver, Set<LifecycleState>>()
    private val observersV2 = LinkedHashMap<LifecycleObserverV2, Set<LifecycleState>>()
    private val insetObservers = ArrayList<IWindowInsetObserver>()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
    }

    override fun getLifecycleState(): LifecycleState = state

    override fun setLifecycleState(state: LifecycleState) {
        val prior = this.state
        if (prior == state) return
        this.state = state
        observers.entries.toList().forEach { (observer, states) ->
            if (states.isEmpty() || state in states) observer.onLifecycleChanged(state)
        }
        observersV2.entries.toList().forEach { (observer, states) ->
            if (states.isEmpty() || state in states) observer.onLifecycleChanged(state, prior)
        }
    }

    override fun registerLifecycle(observer: LifecycleObserver, vararg states: LifecycleState) {
        observers[observer] = states.toSet()
    }

    override fun registerLifecycle(observer: LifecycleObserverV2, vararg states: LifecycleState) {
        observersV2[observer] = states.toSet()
    }

    override fun unregisterLifecycle(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    override fun unregisterLifecycle(observer: LifecycleObserverV2) {
        observersV2.remove(observer)
    }

    override fun registerWindowInset(observer: IWindowInsetObserver) {
        if (!insetObservers.contains(observer)) insetObservers.add(observer)
    }

    override fun unregisterWindowInset(observer: IWindowInsetObserver) {
        insetObservers.remove(observer)
    }

    override fun dispatchWindowInset(windowInset: WindowInset) {
        insetObservers.toList().forEach { it.onWindowInsetChanged(windowInset) }
    }

    override fun onStop() {
        observers.clear()
        observersV2.clear()
        insetObservers.clear()
    }
}
