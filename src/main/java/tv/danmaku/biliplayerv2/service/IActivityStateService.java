package tv.danmaku.biliplayerv2.service;

/**
 * Follows the host activity's lifecycle, which the container sets, and tells the observers
 * registered for each state; also hands on window inset changes.
 */
public interface IActivityStateService extends IPlayerService {

    LifecycleState getLifecycleState();

    void setLifecycleState(LifecycleState state);

    void registerLifecycle(LifecycleObserver observer, LifecycleState... states);

    void registerLifecycle(LifecycleObserverV2 observer, LifecycleState... states);

    void unregisterLifecycle(LifecycleObserver observer);

    void unregisterLifecycle(LifecycleObserverV2 observer);

    void registerWindowInset(IWindowInsetObserver observer);

    void unregisterWindowInset(IWindowInsetObserver observer);

    void dispatchWindowInset(WindowInset windowInset);
}
